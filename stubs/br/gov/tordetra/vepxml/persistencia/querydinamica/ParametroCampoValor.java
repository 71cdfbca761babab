// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.querydinamica;

/**
 * Valor de um parametro nomeado de uma query do XML.
 */
public class ParametroCampoValor {

	private final String campo;
	private final Object valor;

	public ParametroCampoValor(String campo, Object valor) {
		this.campo = campo;
		this.valor = valor;
	}

	public String getCampo() {
		return campo;
	}

	public Object getValor() {
		return valor;
	}
}
