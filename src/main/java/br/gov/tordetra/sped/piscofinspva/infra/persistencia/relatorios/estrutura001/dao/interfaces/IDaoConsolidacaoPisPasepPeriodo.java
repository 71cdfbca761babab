/*
 * Declares the PIS/Pasep and Cofins consolidation reads. Two queries return raw ResultSet rows
 * (M200 and M600), and three return BigDecimal sums (M210 and M610 filtered by codCont, and M350).
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.math.BigDecimal;
import java.sql.ResultSet;

public interface IDaoConsolidacaoPisPasepPeriodo {

	public ResultSet getConsolidacaoPisPasepRegM200() throws ExcecaoBanco;

	public BigDecimal getSomatoriosRegM210CodCont(String codCont) throws ExcecaoBanco;

	public BigDecimal getSomatoriosRegM350() throws ExcecaoBanco;

	public ResultSet getConsolidacaoCofinsRegM600() throws ExcecaoBanco;
	
	public BigDecimal getSomatoriosRegM610CodCont( String codCont ) throws ExcecaoBanco;
}
