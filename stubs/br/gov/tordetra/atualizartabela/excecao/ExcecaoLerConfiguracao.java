// Stand-in for the maker's table updater library (atualizartabela): written from its callers. It downloads nothing.
package br.gov.tordetra.atualizartabela.excecao;

public class ExcecaoLerConfiguracao extends Excecao {

	private static final long serialVersionUID = 1L;

	public ExcecaoLerConfiguracao(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
