/*
 * Holds the single Anp table, backed by the DAO PersistenciaPVA's table DAO factory returns;
 * beyond that it only supplies its message code and enum.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaAnp extends TabelaExterna
{
    private static TabelaAnp singleton;

    /**
     * Synchronized lazy creation; a failing constructor leaves singleton null, so the next call
     * retries.
     */
    public synchronized static TabelaAnp getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        if (singleton == null)
        {
            singleton = new TabelaAnp();
        }
        return singleton;
    }

    private TabelaAnp() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoAnp());
    }

    public String getCodigoMensagem()
    {
        return "MSG_EXISTE_COD_COMB";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela()
    {
        return EnumTabelasExternas.Anp;
    }
}
