package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;
import java.util.List;

public interface IDaoCreditoAcumuladoPeriodosAnteriores {

	/**
	 * Filters by record, CNPJ and period, plus lists of accepted credit origins and credit
	 * codes.
	 */
	public ResultSet getCreditoAcumuladoPeriodosAnteriores(String registro, String cnpj, String periodo, List<String> listaOrigCred,
			List<String> listaCodCred) throws ExcecaoBanco;

}
