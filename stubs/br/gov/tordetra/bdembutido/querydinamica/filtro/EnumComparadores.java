// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.filtro;

/**
 * Comparadores dos filtros, com o trecho SQL de cada um.
 */
public enum EnumComparadores {
	IGUAL(" = ?"), LIKE(" LIKE ?"), MENORIGUAL(" <= ?"), MAIORIGUAL(" >= ?"), NULO(" IS NULL");

	private final String sql;

	private EnumComparadores(String sql) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}

	public boolean usaValor() {
		return sql.endsWith("?");
	}
}
