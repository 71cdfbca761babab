package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;

public interface IDaoDemonstCreditosApuradosPeriodo {

	public ResultSet getDemonstCreditosApuradosPeriodo_M100_M500() throws ExcecaoBanco;

	/**
	 * Unlike the M100/M500 query above, this M105/M505 detail query is bounded by an explicit
	 * period range.
	 */
	public ResultSet getDetalhamentoBaseCalculoCredito_M105_M505(String periodoInicial, String periodoFinal) throws ExcecaoBanco;

}
