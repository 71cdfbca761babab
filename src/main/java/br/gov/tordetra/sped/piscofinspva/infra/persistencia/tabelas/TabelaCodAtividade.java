/*
 * Exposes the activity-code table as one lazily built shared instance backed by the DAO from the
 * PVA persistence factory. It carries a fixed message code, the CodAtivContribRecBruta table entry
 * and the extra columns NCM_ATV and ALIQ_ATV.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.List;

public class TabelaCodAtividade extends TabelaExterna {

    private static TabelaCodAtividade singleton = null;

    /**
     * Synchronized, so concurrent first calls build one instance; if the constructor throws, the
     * field stays null and the next call tries again.
     */
    public static synchronized TabelaCodAtividade getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCodAtividade();
        }
        return singleton;
    }

    @SuppressWarnings("unbound")
    private TabelaCodAtividade() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCodAtividade());

    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_COD_ATIVIDADE";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CodAtivContribRecBruta;
    }

	@Override
	public List<String> getNomesOutrosCampos() {
		// A new list is built on every call, so a caller that changes it affects no one else.
		List<String> campos = new ArrayList<String>();
		campos.add("NCM_ATV");
		campos.add("ALIQ_ATV");
		return campos;
		
	}
    
}
