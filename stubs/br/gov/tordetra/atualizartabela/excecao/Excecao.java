// Stand-in for the maker's table updater library (atualizartabela): written from its callers. It downloads nothing.
package br.gov.tordetra.atualizartabela.excecao;

public class Excecao extends Exception {

	private static final long serialVersionUID = 1L;

	public Excecao(String mensagem) {
		super(mensagem);
	}

	public Excecao(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
