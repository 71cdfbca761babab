// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.arquivo.excecao;

/**
 * Erro ao ler, gravar ou descompactar um arquivo.
 */
public class ExcecaoManipulacaoArquivo extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoManipulacaoArquivo(String mensagem) {
		super(mensagem);
	}

	public ExcecaoManipulacaoArquivo(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
