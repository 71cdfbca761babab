/*
 * Holds the string ids of the two credit queries, the M100/M500 listing and the M105/M505 detail,
 * which match IDaoDemonstCreditosApuradosPeriodo's two methods.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries;

public enum EnumQueriesDemonstCreditosApuradosPeriodo {

	DEMONSTRACAO_CREDITOS_APURADOS_PERIODO("DemonstCreditosApuradosPeriodo_M100_M500"),
	DETALHAMENTO_BASE_CALCULO_CREDITO("DetalhamentoBaseCalculoCredito_M105_M505");

	private String id;

	private EnumQueriesDemonstCreditosApuradosPeriodo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
