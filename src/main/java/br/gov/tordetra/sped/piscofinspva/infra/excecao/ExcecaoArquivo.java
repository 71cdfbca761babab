package br.gov.tordetra.sped.piscofinspva.infra.excecao;

/**
 * Erro ao ler ou gravar um arquivo do sistema, como o de configurações.
 */
public class ExcecaoArquivo extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExcecaoArquivo(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
