/*
 * A singleton table of CFOPs that give credit, backed by its own DAO. Its only addition is one
 * extra field name, nat_bc_cred, and it gives no message code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.List;

public class TabelaCfopCredito extends TabelaExterna {

    private static TabelaCfopCredito singleton;

    /**
     * Synchronized lazy creation. It retries if a previous construction threw.
     */
    public static synchronized TabelaCfopCredito getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCfopCredito();
        }
        return singleton;
    }

    private TabelaCfopCredito() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfopCredito());
    }

    @Override
    public List<String> getNomesOutrosCampos() {
        // Builds a new one-element list on every call, so a caller that changes it does not affect
        // other callers.
        List<String> campos = new ArrayList<String>();
        campos.add("nat_bc_cred");
        return campos;
    }

    public String getCodigoMensagem() {
        // This table has no message code, so callers receive null.
        return null;
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CfopCredito;
    }
}
