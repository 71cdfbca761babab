/*
 * Second implementation of IDaoReceitasDeducoesPeriodo, running the I300 queries of
 * EnumQueriesBlocoI through the inherited executor. The composition methods filter revenues or
 * deductions by CNPJ and CST, while the consolidation methods take no parameters. Every result
 * comes back as an open ResultSet that the caller must iterate and close. Choosing between this
 * class and the I200 one decides which set of query ids runs.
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

public class DaoReceitasDeducoesPeriodoI300 extends DaoGenericoAbstrato implements IDaoReceitasDeducoesPeriodo {

    @Inject
    public DaoReceitasDeducoesPeriodoI300(IExecutorSql executorSql) {
        super(executorSql);
    }

    /**
     * Binds cnpj and cst under the keys "CNPJ" and "CST" and runs the I300 revenue composition
     * query.
     */
    @Override
    public ResultSet getComposicaoReceitasPeriodo(String cnpj, String cst) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("CNPJ", cnpj);
        provedor.adicionarParametro("CST", cst);
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.COMPOSICAO_RECEITAS_PERIODO_I300.getId(), provedor);
    }

    /**
     * Runs the I300 deduction composition query with the same two bindings.
     */
    @Override
    public ResultSet getComposicaoDeducoesPeriodo(String cnpj, String cst) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("CNPJ", cnpj);
        provedor.adicionarParametro("CST", cst);
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.COMPOSICAO_DEDUCOES_PERIODO_I300.getId(), provedor);
    }

    /**
     * This query takes no parameters, so the provider is null for the I300 revenue consolidation.
     */
    @Override
    public ResultSet getConsolidacaoReceitasPeriodo() throws ExcecaoBanco {
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.CONSOLIDACAO_RECEITAS_PERIODO_I300.getId(), null);
    }

    /**
     * Likewise takes no parameters, for the I300 deduction consolidation.
     */
    @Override
    public ResultSet getConsolidacaoDeducoesPeriodo() throws ExcecaoBanco {
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.CONSOLIDACAO_DEDUCOES_PERIODO_I300.getId(), null);
    }
}
