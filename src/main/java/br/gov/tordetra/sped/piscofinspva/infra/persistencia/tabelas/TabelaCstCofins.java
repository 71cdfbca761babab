/*
 * Provides the CstCofins table as one lazily built shared instance over its DAO from the PVA
 * persistence factory, with the CstCofins table entry and its message code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCstCofins extends TabelaExterna {

    private static TabelaCstCofins singleton;

    /**
     * Synchronized so one instance is built; a constructor that throws leaves the field null, so a
     * later call retries.
     */
    public static synchronized TabelaCstCofins getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofins();
        }
        return singleton;
    }

    @SuppressWarnings("unbound")
    private TabelaCstCofins() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofins());
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_CST_COFINS";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CstCofins;
    }

}
