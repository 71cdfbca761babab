/*
 * Provides the CodEnq table as a single lazily created instance over the DAO from the PVA
 * persistence factory, with its own message code and table entry.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCodEnq extends TabelaExterna {

    private static TabelaCodEnq singleton;

    /**
     * The lock keeps concurrent first calls from building two instances; a construction that
     * throws stores nothing and is retried on the next call.
     */
    public static synchronized TabelaCodEnq getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCodEnq();
        }
        return singleton;
    }

    @SuppressWarnings("unbound")
    private TabelaCodEnq() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCodEnq());
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_COD_ENQ";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CodEnq;
    }

}
