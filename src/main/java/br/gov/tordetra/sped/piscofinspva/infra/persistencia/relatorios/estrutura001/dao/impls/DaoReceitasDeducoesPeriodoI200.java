/*
 * Implements IDaoReceitasDeducoesPeriodo for the I200 queries of EnumQueriesBlocoI. Two methods
 * filter the revenue or deduction composition by CNPJ and CST, and two return the period
 * consolidation without parameters. Every method returns the ResultSet open, leaving iteration and
 * closing to the caller. The I300 implementation differs only in its query ids.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenericoAbstrato;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.ProvedorDeParametrosDoXml;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoReceitasDeducoesPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries.EnumQueriesBlocoI;

import com.google.inject.Inject;

import java.sql.ResultSet;

public class DaoReceitasDeducoesPeriodoI200 extends DaoGenericoAbstrato implements IDaoReceitasDeducoesPeriodo {

    @Inject
    public DaoReceitasDeducoesPeriodoI200(IExecutorSql executorSql) {
        super(executorSql);
    }

    /**
     * Binds cnpj and cst as "CNPJ" and "CST" for the I200 revenue composition query.
     */
    @Override
    public ResultSet getComposicaoReceitasPeriodo(String cnpj, String cst) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("CNPJ", cnpj);
        provedor.adicionarParametro("CST", cst);
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.COMPOSICAO_RECEITAS_PERIODO_I200.getId(), provedor);
    }

    /**
     * Uses the same bindings as getComposicaoReceitasPeriodo, but runs the I200 deduction
     * composition query.
     */
    @Override
    public ResultSet getComposicaoDeducoesPeriodo(String cnpj, String cst) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("CNPJ", cnpj);
        provedor.adicionarParametro("CST", cst);
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.COMPOSICAO_DEDUCOES_PERIODO_I200.getId(), provedor);
    }

    /**
     * Passes null as the provider, since the I200 revenue consolidation takes no parameters.
     */
    @Override
    public ResultSet getConsolidacaoReceitasPeriodo() throws ExcecaoBanco {
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.CONSOLIDACAO_RECEITAS_PERIODO_I200.getId(), null);
    }

    /**
     * Deduction counterpart of getConsolidacaoReceitasPeriodo, also without parameters.
     */
    @Override
    public ResultSet getConsolidacaoDeducoesPeriodo() throws ExcecaoBanco {
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.CONSOLIDACAO_DEDUCOES_PERIODO_I200.getId(), null);
    }
}
