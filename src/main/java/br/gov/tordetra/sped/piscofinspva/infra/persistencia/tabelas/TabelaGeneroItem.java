/*
 * Declares the GeneroItem external table. getSingleton builds the only instance lazily, using the
 * DAO from PersistenciaPVA. Reading, caching and filtering all come from TabelaExterna unchanged,
 * and getCodigoMensagem supplies this table's message key.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaGeneroItem extends TabelaExterna {

	private static TabelaGeneroItem singleton;

	public static synchronized TabelaGeneroItem getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaGeneroItem();
		}
		return singleton;
	}

	private TabelaGeneroItem() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoGeneroItem());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_GEN";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.GeneroItem;
	}

}
