/*
 * Holds the single BaseCalculoCredito table, backed by the DAO from PersistenciaPVA's table DAO
 * factory; it only supplies its message code and enum.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaBaseCalculoCredito extends TabelaExterna
{
    private static TabelaBaseCalculoCredito singleton;

    /**
     * Synchronized lazy creation; a failing constructor leaves singleton null so the next call
     * retries, and the D101_D105 and A170 variants are separate classes.
     */
    public synchronized static TabelaBaseCalculoCredito getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        if (singleton == null)
        {
            singleton = new TabelaBaseCalculoCredito();
        }
        return singleton;
    }

    private TabelaBaseCalculoCredito() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoBaseCalculoCredito());
    }

    public String getCodigoMensagem()
    {
        return "MSG_EXISTE_NAT_BC_CRED";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela()
    {
        return EnumTabelasExternas.BaseCalculoCredito;
    }
}
