package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;

public interface IDaoReceitasDeducoesPeriodo {

	/**
	 * The Composicao queries take a period range; the Consolidacao queries below take no
	 * parameters.
	 */
	public ResultSet getComposicaoReceitasPeriodo(String periodoInicial, String periodoFinal) throws ExcecaoBanco;
	
	public ResultSet getComposicaoDeducoesPeriodo(String periodoInicial, String periodoFinal) throws ExcecaoBanco;

	public ResultSet getConsolidacaoReceitasPeriodo() throws ExcecaoBanco;

	public ResultSet getConsolidacaoDeducoesPeriodo() throws ExcecaoBanco;

}
