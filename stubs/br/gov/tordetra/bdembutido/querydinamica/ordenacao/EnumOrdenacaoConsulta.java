// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.ordenacao;

public enum EnumOrdenacaoConsulta {
	ASCENDENTE("ASC");

	private final String sql;

	private EnumOrdenacaoConsulta(String sql) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}
}
