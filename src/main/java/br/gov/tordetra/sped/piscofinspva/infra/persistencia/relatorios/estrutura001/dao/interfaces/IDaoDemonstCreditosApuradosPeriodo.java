package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;

public interface IDaoDemonstCreditosApuradosPeriodo {

	public ResultSet getDemonstCreditosApuradosPeriodo_M100_M500() throws ExcecaoBanco;

	/**
	 * Unlike the M100/M500 query above, this M105/M505 detail query is bounded by the ids of its
	 * M100 and M500 parents.
	 */
	public ResultSet getDetalhamentoBaseCalculoCredito_M105_M505(String M100_ID, String M500_ID) throws ExcecaoBanco;

}
