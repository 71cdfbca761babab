/*
 * Provides the detail-code table as one lazily built shared instance whose DAO comes from the PVA
 * persistence factory, paired with the CodDetalhamento table entry and a fixed message code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCodDetalhamento extends TabelaExterna {

    private static TabelaCodDetalhamento singleton;

    /**
     * Synchronized so only one instance is built; if construction throws, the field stays null and
     * a later call retries.
     */
    public static synchronized TabelaCodDetalhamento getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCodDetalhamento();
        }
        return singleton;
    }

    @SuppressWarnings("unbound")
    private TabelaCodDetalhamento() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCodDetalhamento());
    }

    public String getCodigoMensagem() {
        return "MSG_REGRA_EXISTE_COD_DET";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CodDetalhamento;
    }

}
