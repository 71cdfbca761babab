/*
 * Provides the ContribuicaoSocialApurada table as one lazily created shared instance. It hands the
 * base class the matching DAO from the PVA persistence factory and reports a fixed message code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaContribuicaoSocialApurada extends TabelaExterna {

    private static TabelaContribuicaoSocialApurada singleton;

    /**
     * Lazy creation under a lock: concurrent first callers share one instance, and if the
     * constructor throws nothing is stored, so the next call tries again.
     */
    public static synchronized TabelaContribuicaoSocialApurada getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaContribuicaoSocialApurada();
        }
        return singleton;
    }

    @SuppressWarnings("unbound")
    private TabelaContribuicaoSocialApurada() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoContribuicaoSocialApurada());
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_COD_CONT";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.ContribuicaoSocialApurada;
    }

}
