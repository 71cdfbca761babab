// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.querydinamica;

/**
 * Condicao "campo comparador valor" sobre um registro.
 */
public class FiltroCampoValorComparador {

	private final String campo;
	private final String valor;
	private final EnumComparadores comparador;

	public FiltroCampoValorComparador(String campo, String valor, EnumComparadores comparador) {
		this.campo = campo;
		this.valor = valor;
		this.comparador = comparador;
	}
}
