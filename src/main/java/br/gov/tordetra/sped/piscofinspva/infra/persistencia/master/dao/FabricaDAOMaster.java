/*
 * Supplies the DAO for Escrituracao entities, drawn from the embedded-database facade passed to
 * the constructor.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.master.dao;

import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;

public class FabricaDAOMaster {

	private BDEmbutidoFachada fachadaBDEmbutido;

	public FabricaDAOMaster(BDEmbutidoFachada fachadaBanco) {
		this.fachadaBDEmbutido = fachadaBanco;
	}

	public IDAOGenerico<Escrituracao> getDaoEscrituracao() {
		// A fresh request to the facade on every call; nothing is cached.
		return this.fachadaBDEmbutido.getDaoGenerico(Escrituracao.class);
	}

}
