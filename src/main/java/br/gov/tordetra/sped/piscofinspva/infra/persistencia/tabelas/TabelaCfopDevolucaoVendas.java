/*
 * A singleton table of CFOPs for returned sales, backed by its own DAO. It relies entirely on the
 * inherited TabelaExterna behaviour and reports the CFOP message code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCfopDevolucaoVendas extends TabelaExterna {

    private static TabelaCfopDevolucaoVendas singleton;

    /**
     * Synchronized lazy creation. It retries if a previous construction threw.
     */
    public static synchronized TabelaCfopDevolucaoVendas getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCfopDevolucaoVendas();
        }
        return singleton;
    }

    private TabelaCfopDevolucaoVendas() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfopDevolucaoVendas());
    }

    public String getCodigoMensagem() {
        // Shares its message code with the other CFOP tables.
        return "MSG_EXISTE_CFOP";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CfopDevolucaoVendas;
    }


}
