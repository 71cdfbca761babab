package br.gov.tordetra.sped.piscofinspva.infra.excecao;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.sped.piscofinspva.infra.mensagem.MensagensSistema;

/**
 * Cria as exceções do sistema com a mensagem de cada tipo de erro, mantendo a causa.
 */
public class FabricaExcecao {

	private FabricaExcecao() {
	}

	public static RuntimeException getExcecaoErroSistema(Throwable causa) {
		return new RuntimeException(MensagensSistema.MSG_ERRO_SISTEMA.getMensagem(), causa);
	}

	public static RuntimeException getExcecaoConfiguracao(Throwable causa) {
		return new RuntimeException(MensagensSistema.MSG_ERRO_CONFIGURACAO.getMensagem(), causa);
	}

	public static ExcecaoBanco getExcecaoAcessoBanco(Throwable causa) {
		return new ExcecaoBanco(MensagensSistema.MSG_ERRO_ACESSO_BANCO.getMensagem(), causa);
	}
}
