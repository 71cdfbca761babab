/*
 * Singleton table for the codes validated with the P200 message key. It is built lazily around the
 * P200 DAO from the persistence factory, and it exposes one extra field, periodicidade, through a
 * shared static list.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public class TabelaReceitasP200 extends TabelaExterna {

	private static TabelaReceitasP200 singleton;
	/**
	 * Static, so the one name stored here belongs to the class rather than to an instance.
	 * getSingleton fills it before construction.
	 */
	private static List<String> outrosCampos = new ArrayList<String>();
	
	@Override
	public List<String> getNomesOutrosCampos() {
		return Collections.unmodifiableList(outrosCampos);
	}
	
	public static synchronized TabelaReceitasP200 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			// If the constructor throws, the next call empties the list before adding the name
			// again.
			outrosCampos.clear();
			outrosCampos.add("periodicidade");
			singleton = new TabelaReceitasP200();
		}
		return singleton;
	}
	
	private TabelaReceitasP200() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The DAO is resolved once, at construction, and handed to the parent.
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoReceitasP200());
	}

	public String getCodigoMensagem() {
		// Message key reported for this table.
		return "MSG_EXISTE_COD_REC_P200";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.ReceitasP200;
	}
}
