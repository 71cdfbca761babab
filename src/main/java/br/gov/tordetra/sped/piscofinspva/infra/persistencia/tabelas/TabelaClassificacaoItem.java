/*
 * A singleton table for item classification, backed by its own DAO. It relies on the inherited
 * TabelaExterna behaviour and adds only its enum entry and message code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaClassificacaoItem extends TabelaExterna {

	private static TabelaClassificacaoItem singleton;

	/**
	 * Synchronized lazy creation. A constructor that throws leaves singleton null, so the next
	 * call retries.
	 */
	public static synchronized TabelaClassificacaoItem getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaClassificacaoItem();
		}
		return singleton;
	}

	private TabelaClassificacaoItem() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoClassificacaoItem());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_CLASS";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.ClassificacaoItem;
	}


}
