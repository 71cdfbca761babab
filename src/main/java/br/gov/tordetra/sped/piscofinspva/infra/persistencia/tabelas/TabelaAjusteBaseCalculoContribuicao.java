/*
 * Builds the single AjusteBaseCalculoContribuicao table, backed by the DAO from PersistenciaPVA's
 * table DAO factory, and turns each pipe-separated line into an
 * ItemTabelaAjusteBaseCalculoContribuicao. Fields are read by position: code, description,
 * obligation flag, start date, end date, each optional after the code. A start date is moved to
 * day 01 and an end date to the day ultimoDiaMes gives for its month, with fixed fallbacks when a
 * present date field yields null.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaAjusteBaseCalculoContribuicao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.Calendar;
import java.util.Date;

public class TabelaAjusteBaseCalculoContribuicao extends TabelaExterna
{
    private static TabelaAjusteBaseCalculoContribuicao singleton;

    /**
     * Synchronized lazy creation; if the constructor throws, singleton stays null and the next
     * call retries.
     */
    public synchronized static TabelaAjusteBaseCalculoContribuicao getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        if (singleton == null)
        {
            singleton = new TabelaAjusteBaseCalculoContribuicao();
        }
        return singleton;
    }

    private TabelaAjusteBaseCalculoContribuicao() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia
    {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoAjusteBaseCalculoContribuicao());
    }

    @Override
    protected IItemDataSourceComValidade extraiItemArquivo(String linhaArquivo)
    {
        // The -1 limit keeps trailing empty fields, so "A|B||" gives four tokens, the last two
        // empty; tokens[0] always exists.
        String[] tokens = linhaArquivo.split("\\|", -1);

        ItemTabelaAjusteBaseCalculoContribuicao itemTabelaExterna = new ItemTabelaAjusteBaseCalculoContribuicao();

        itemTabelaExterna.setCodigo(tokens[0]);
        // Defaults for short lines: a line with only a code keeps an empty description and both
        // dates null, since fallbacks apply only when a date field is present.
        itemTabelaExterna.setDescricao("");
        itemTabelaExterna.setDtIni(null);
        itemTabelaExterna.setDtFin(null);

        if (tokens.length > 1)
        {
            itemTabelaExterna.setDescricao(tokens[1].trim());
        }
        if (tokens.length > 2)
        {
            itemTabelaExterna.setObrigaDet(tokens[2].trim());
        }

        if (tokens.length > 3)
        {
            String dataInicialStr = tokens[3].trim();
            if (dataInicialStr != null && !dataInicialStr.equals(""))
            {
                // Overwrites the first two characters, so "15032020" becomes "01032020", the
                // day-first eight-digit form the fallback strings also use.
                dataInicialStr = "01" + dataInicialStr.substring(2);
                itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date(dataInicialStr));
            }
            if (itemTabelaExterna.getDtIni() == null)
            {
                itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date("01010000"));
            }
        }
        if (tokens.length > 4)
        {
            Date dataFinal = UtilData.converterDataSped2Date(tokens[4].trim());
            if (dataFinal != null)
            {
                Calendar calendar = Calendar.getInstance();
                Calendar calendarDataAtual = Calendar.getInstance();
                calendarDataAtual.setTime(dataFinal);
                calendar.set(Calendar.MONTH, calendarDataAtual.get(Calendar.MONTH));
                calendar.set(Calendar.YEAR, calendarDataAtual.get(Calendar.YEAR));

                // The month passed is Calendar's zero-based index, so an end date of "15022021"
                // gives ultimoDiaMes(2021, 1), and that day is set on the calendar.
                int dia = ultimoDiaMes(calendarDataAtual.get(Calendar.YEAR), calendarDataAtual.get(Calendar.MONTH));
                calendar.set(Calendar.DATE, dia);

                dataFinal = calendar.getTime();

                itemTabelaExterna.setDtFin(dataFinal);
            }
            if (itemTabelaExterna.getDtFin() == null)
            {
                itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date("31129999"));
            }
        }
        return itemTabelaExterna;

    }

    public String getCodigoMensagem()
    {
        return "MSG_EXISTE_COD_AJ_BC";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela()
    {
        return EnumTabelasExternas.AjusteBaseCalculoContribuicao;
    }
}
