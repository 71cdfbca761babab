/*
 * Holds the single AjusteContribuicaoCredito table, backed by the DAO from PersistenciaPVA's table
 * DAO factory; it overrides no line parser here and supplies only its message code and enum.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaAjusteContribuicaoCredito extends TabelaExterna
{
    private static TabelaAjusteContribuicaoCredito singleton;

    /**
     * Synchronized lazy creation; a failing constructor leaves singleton null, so the next call
     * retries.
     */
    public synchronized static TabelaAjusteContribuicaoCredito getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        if (singleton == null)
        {
            singleton = new TabelaAjusteContribuicaoCredito();
        }
        return singleton;
    }

    private TabelaAjusteContribuicaoCredito() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoAjusteContribuicaoCredito());
    }

    public String getCodigoMensagem()
    {
        return "MSG_EXISTE_COD_AJ";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela()
    {
        return EnumTabelasExternas.AjusteContribuicaoCredito;
    }
}
