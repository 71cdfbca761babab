package br.gov.tordetra.sped.piscofinspva.dominio.entidade.gerador.blocoi;

import java.math.BigDecimal;

/**
 * Uma linha dos dados do bloco I: estabelecimento, operação, detalhamento e composição, com as
 * colunas de mesmo nome da consulta ConsultaDadosOrdenadosBlocoI.
 */
public class DadosBlocoI {

	// CNPJ do estabelecimento (I010)
	private String cnpj;

	// indicador de atividade (I010)
	private String indAtiv;

	// CST do PIS e da COFINS (I100)
	private String cst;

	// receita da operacao (I100)
	private BigDecimal vlRec;

	// campo do I100 detalhado (I200)
	private String numCampo;

	// codigo do detalhamento (I200)
	private String codDet;

	// valor detalhado (I200)
	private BigDecimal vlDet;

	// codigo da composicao (I300)
	private String codComp;

	// valor da composicao (I300)
	private BigDecimal vlComp;

	public String getCnpj() {
		return cnpj;
	}

	public String getIndAtiv() {
		return indAtiv;
	}

	public String getCst() {
		return cst;
	}

	public BigDecimal getVlRec() {
		return vlRec;
	}

	public String getNumCampo() {
		return numCampo;
	}

	public String getCodDet() {
		return codDet;
	}

	public BigDecimal getVlDet() {
		return vlDet;
	}

	public String getCodComp() {
		return codComp;
	}

	public BigDecimal getVlComp() {
		return vlComp;
	}
}
