package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;

public interface IDaoConsolidadoOperacaoCST {

	/**
	 * Both period bounds are plain strings, so this interface does no date validation.
	 */
	public ResultSet getConsolidadoOperacaoCST(String periodoInicial, String periodoFinal) throws ExcecaoBanco;

}
