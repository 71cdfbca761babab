/*
 * Lazily created singleton table over the state code and abbreviation DAO. Besides the inherited
 * lookups, it can find an item by matching the abbreviation against each item's description.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

@SuppressWarnings("serial")
public class TabelaUfCodigoSigla extends TabelaExterna {

	private static TabelaUfCodigoSigla singleton;
	
	/**
	 * Synchronized lazy creation. A constructor failure leaves singleton null, so the next call
	 * tries again.
	 */
	public static synchronized TabelaUfCodigoSigla getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null)
			singleton = new TabelaUfCodigoSigla();
		return singleton;
	}
	
	private TabelaUfCodigoSigla() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoUfCodigoSigla());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_UF";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.UfCodigoSigla;
	}
	
	/**
	 * Scans the loaded items in order and returns the first whose description equals the
	 * abbreviation, ignoring case, so "sp" finds an item described as "SP". It returns null when
	 * nothing matches, including when sigla is null.
	 */
	public IItemDataSourceComValidade getItemPelaSigla(String sigla) throws ExcecaoAcessoPersistencia {
		for (IItemDataSourceComValidade item : getListaItens()) {
			if (item.getDescricao().equalsIgnoreCase(sigla)) return item;
		}
		return null;
	}
}
