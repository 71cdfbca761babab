/*
 * A singleton table of returned-goods CFOPs, backed by its own DAO, with no loading logic of its
 * own and a null message code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCfopDevolucao extends TabelaExterna {

    private static TabelaCfopDevolucao singleton;

    /**
     * Synchronized lazy creation. It retries if a previous construction threw.
     */
    public static synchronized TabelaCfopDevolucao getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCfopDevolucao();
        }
        return singleton;
    }

    private TabelaCfopDevolucao() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfopDevolucao());
    }

    public String getCodigoMensagem() {
        // This table gives no message code, so callers receive null.
        return null;
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CfopDevolucao;
    }
}
