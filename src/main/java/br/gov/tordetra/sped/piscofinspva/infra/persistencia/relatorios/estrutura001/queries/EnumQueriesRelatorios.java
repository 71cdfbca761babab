/*
 * Holds report query ids; the single constant's id is spelled exactly like its own name, so name()
 * and getId() agree.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries;

public enum EnumQueriesRelatorios {
	CREDITO_ACUMULADO_PERIODOS_ANTERIORES("CREDITO_ACUMULADO_PERIODOS_ANTERIORES");

	private String id;

	private EnumQueriesRelatorios(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
