// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.conexao.excecao;

/**
 * Erro de acesso ao banco de dados embutido.
 */
public class ExcecaoBanco extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoBanco(String mensagem) {
		super(mensagem);
	}

	public ExcecaoBanco(Throwable causa) {
		super(causa);
	}

	public ExcecaoBanco(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
