// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.excecao;

import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

/**
 * Registro lido da persistencia que nao corresponde ao seu leiaute.
 */
public class ExcecaoRegistroCorrompido extends ExcecaoAcessoPersistencia {

	private static final long serialVersionUID = 1L;

	public ExcecaoRegistroCorrompido(String mensagem) {
		super(mensagem);
	}
}
