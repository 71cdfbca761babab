/*
 * Keeps one lazily built, shared table of layout versions loaded through the persistence layer's
 * DAO, and picks the version whose validity period covers a given date; recarregar swaps the
 * shared instance for a freshly loaded one.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.Date;
import java.util.List;

public class TabelaVersaoLeiaute extends TabelaExterna {

    private static TabelaVersaoLeiaute singleton;

	public static synchronized TabelaVersaoLeiaute getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaVersaoLeiaute();
        }
        return singleton;
    }
	
	@Override
	public void recarregar() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
	    // Only the static reference changes: callers still holding the old instance keep its old
	    // rows, and getSingleton returns the new one from then on.
	    singleton = new TabelaVersaoLeiaute();
	}

    private TabelaVersaoLeiaute() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoVersaoLeiaute());
    }

	public String getCodigoMensagem() {
		return "MSG_VERSAO_LEIAUTE";
	}
	
	@SuppressWarnings("unchecked")
    public IItemDataSourceComValidade getVersaoLeiauteValida(Date data) throws ExcecaoAcessoPersistencia {
	    List<IItemDataSourceComValidade> lista = getListaItens();
	    for (IItemDataSourceComValidade item : lista) {
	        if (item.getDtIni() != null && item.getDtIni().compareTo(data) > 0) {
	            continue;
	        }
	        if (item.getDtFin() != null && data.compareTo(item.getDtFin()) > 0) {
                continue;
            }
	        return item;
	    }
	    return null;
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.VersaoLeiaute;
	}
	
}
