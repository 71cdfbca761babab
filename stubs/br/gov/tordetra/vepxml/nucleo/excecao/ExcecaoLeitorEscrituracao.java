// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.excecao;

public class ExcecaoLeitorEscrituracao extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoLeitorEscrituracao(Throwable causa) {
		super(causa);
	}
}
