package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries;

public enum EnumQueriesBlocoI {
	CONSOLIDACAO_OPERACAO_CST("ConsolidacaoOperacaoPorCST"),
	COMPOSICAO_RECEITAS_PERIODO_I200("ComposicaoReceitasPeriodoI200"),
	COMPOSICAO_DEDUCOES_PERIODO_I200("ComposicaoDeducoesPeriodoI200"),
	CONSOLIDACAO_RECEITAS_PERIODO_I200("ConsolidacaoReceitasPeriodoI200"),
	CONSOLIDACAO_DEDUCOES_PERIODO_I200("ConsolidacaoDeducoesPeriodoI200"),

	/**
	 * The I300 composition constants carry ids that begin with Detalhamento, not Composicao, so an
	 * id cannot be built from the constant's name.
	 */
	COMPOSICAO_RECEITAS_PERIODO_I300("DetalhamentoReceitasPeriodoI300"),
	COMPOSICAO_DEDUCOES_PERIODO_I300("DetalhamentoDeducoesPeriodoI300"),
	CONSOLIDACAO_RECEITAS_PERIODO_I300("ConsolidacaoReceitasPeriodoI300"),
	CONSOLIDACAO_DEDUCOES_PERIODO_I300("ConsolidacaoDeducoesPeriodoI300"),
	
	BUSCAR_ESTABELECIMENTOS("buscarEstabelecimentosI010"),
        
    CONSULTA_DADOS_ORDENADOS_BLOCO_I("ConsultaDadosOrdenadosBlocoI");

	/**
	 * Set only by the constructor, and every constant passes a literal, so getId never returns
	 * null.
	 */
	private String id;

	private EnumQueriesBlocoI(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
