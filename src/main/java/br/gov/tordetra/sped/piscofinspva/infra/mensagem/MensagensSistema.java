/*
 * Fixed error texts shown to the user. FabricaExcecao reads them through getMensagem as the
 * message of the exceptions it builds around a kept cause.
 */
package br.gov.tordetra.sped.piscofinspva.infra.mensagem;

/**
 * Mensagens do sistema mostradas ao usuario.
 */
public enum MensagensSistema {

	MSG_ERRO_SISTEMA("Ocorreu um erro no sistema."),
	MSG_ERRO_CONFIGURACAO("Erro ao ler as configurações do sistema."),
	MSG_ERRO_ACESSO_BANCO("Erro ao acessar o banco de dados."),
	MSG_ERRO_CARREGAR_TABELAS("Erro ao carregar as tabelas externas."),
	MSG_ERRO_INTEGRIDADE_TABELAS("As tabelas externas estão corrompidas. Reinstale ou atualize as tabelas.");

	private String mensagem;

	private MensagensSistema(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getMensagem() {
		return mensagem;
	}
}
