// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.excecao;

/**
 * Erro de acesso a persistencia da escrituracao ou das tabelas.
 */
public class ExcecaoAcessoPersistencia extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoAcessoPersistencia(String mensagem) {
		super(mensagem);
	}

	public ExcecaoAcessoPersistencia(Throwable causa) {
		super(causa);
	}
}
