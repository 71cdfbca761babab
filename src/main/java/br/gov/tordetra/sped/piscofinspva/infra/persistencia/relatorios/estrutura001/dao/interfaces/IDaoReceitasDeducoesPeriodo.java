package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;

public interface IDaoReceitasDeducoesPeriodo {

	/**
	 * The Composicao queries take a CNPJ and a CST; the Consolidacao queries below take no
	 * parameters.
	 */
	public ResultSet getComposicaoReceitasPeriodo(String cnpj, String cst) throws ExcecaoBanco;
	
	public ResultSet getComposicaoDeducoesPeriodo(String cnpj, String cst) throws ExcecaoBanco;

	public ResultSet getConsolidacaoReceitasPeriodo() throws ExcecaoBanco;

	public ResultSet getConsolidacaoDeducoesPeriodo() throws ExcecaoBanco;

}
