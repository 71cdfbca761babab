/*
 * Supplies the DAO for TabelaExternaReferenciada rows, taking it from the embedded-database facade
 * given at construction, so the DAO works against that facade's database.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.escrituracao.dao;

import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.TabelaExternaReferenciada;

public class FabricaDAOEscrituracao {

	private BDEmbutidoFachada fachadaBDEmbutido;

	public FabricaDAOEscrituracao(BDEmbutidoFachada fachadaBanco) {
		this.fachadaBDEmbutido = fachadaBanco;
	}

	public IDAOGenerico<TabelaExternaReferenciada> getDaoTabelaExternaReferenciada() {
		// Nothing is cached here; each call asks the facade again.
		return this.fachadaBDEmbutido.getDaoGenerico(TabelaExternaReferenciada.class);
	}

}
