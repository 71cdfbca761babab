package br.gov.tordetra.sped.piscofinspva.dominio.constantes;

/**
 * Códigos do campo NUM_CAMPO do registro I200: o campo do registro I100 que o detalhamento compõe.
 */
public enum EnumTipoDeducoesReceitas {

	RECEITA("02"), GERAIS("04"), ESPECIFICAS("05");

	private String codigo;

	private EnumTipoDeducoesReceitas(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}
}
