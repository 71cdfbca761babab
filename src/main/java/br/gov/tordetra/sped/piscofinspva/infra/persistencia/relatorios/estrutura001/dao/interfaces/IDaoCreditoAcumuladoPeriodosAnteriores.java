package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;
import java.util.List;

public interface IDaoCreditoAcumuladoPeriodosAnteriores {

	/**
	 * Filters by current CST, codCont and naturezaBC, plus lists of accepted PIVA credit types and
	 * origin indicators.
	 */
	public ResultSet getCreditoAcumuladoPeriodosAnteriores(String CSTAtual, String codContAtual, String naturezaBC, List<String> tiposCreditoPIVA,
			List<String> indicadoresOrigem) throws ExcecaoBanco;

}
