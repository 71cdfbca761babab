/*
 * Maps each PIS/Pasep and Cofins consolidation query to a lower-case string id; the five constants
 * match the five methods of IDaoConsolidacaoPisPasepPeriodo by name.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries;

public enum EnumQueriesConsolidacaoPisPasepPeriodo {

	CONSOLIDACAO_PIS_PASEP_REG_M200("consolidacao_pis_pasep_reg_m200"),
	SOMATORIOS_REG_M210_COD_CONT("somatorios_reg_m210_cod_cont"),
	SOMATORIOS_REG_M350("somatorios_reg_m350"),
	CONSOLIDACAO_COFINS_REG_M600("consolidacao_cofins_reg_m600"),
	SOMATORIOS_REG_M610_COD_CONT("somatorios_reg_m610_cod_cont");

	private String id;

	private EnumQueriesConsolidacaoPisPasepPeriodo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
