/*
 * Lists eight external table packages, each with a string code that getCod returns.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

public enum EnumPacotesTabelasExternas {
	Global("SPEDPISCOFINS_GLOBAL"), Cst("SPEDPISCOFINS_CST"), Consumo("SPEDPISCOFINS_CONSUMO"), OperCredito("SPEDPISCOFINS_OPER_CREDITO"), Apuracao(
			"SPEDPISCOFINS_APURACAO"), OperContrib("SPEDPISCOFINS_OPER_CONTRIB"), ReceitasDeducoes("SPEDPISCOFINS_RECEITAS_DEDUCOES"), VisaoDCTF(
					"SPEDPISCOFINS_VISAO_DCTF");

	private String cod;

	private EnumPacotesTabelasExternas(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}

	/**
	 * Enum constants are shared singletons and cod is not final, so this replaces the code that
	 * every caller of the constant sees.
	 */
	public void setId(String id) {
		this.cod = id;
	}

}
