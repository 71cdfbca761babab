// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.filtro;

/**
 * Condicao "coluna comparador valor" de uma consulta.
 */
public class ParametroFiltro {

	private final String campo;
	private final Object valor;
	private final EnumComparadores comparador;

	public ParametroFiltro(String campo, Object valor, EnumComparadores comparador) {
		this.campo = campo;
		this.valor = valor;
		this.comparador = comparador;
	}

	public String getCampo() {
		return campo;
	}

	public Object getValor() {
		return valor;
	}

	public EnumComparadores getComparador() {
		return comparador;
	}
}
