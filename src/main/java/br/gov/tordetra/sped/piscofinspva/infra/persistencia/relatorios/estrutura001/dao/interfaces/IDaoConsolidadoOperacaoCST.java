package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;

public interface IDaoConsolidadoOperacaoCST {

	/**
	 * The CNPJ and the CST are plain strings, so this interface does no validation.
	 */
	public ResultSet getConsolidadoOperacaoCST(String cnpj, String cst) throws ExcecaoBanco;

}
