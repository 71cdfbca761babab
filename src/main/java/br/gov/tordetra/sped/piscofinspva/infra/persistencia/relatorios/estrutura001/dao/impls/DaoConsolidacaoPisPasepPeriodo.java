/*
 * Runs named XML queries for the PIS/Pasep (M200, M210) and Cofins (M600, M610) consolidation.
 * Each query goes through the inherited executarQueryDoXmlSemConversaoEmObjetoDoDominio, keyed by
 * ids from EnumQueriesConsolidacaoPisPasepPeriodo. Methods that return a ResultSet hand it over
 * still open, so closing it falls to the caller. The summing methods instead read a single "soma"
 * column, close the ResultSet and its connection through UtilPersistencia in a finally block, and
 * wrap any SQLException in ExcecaoBanco.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenericoAbstrato;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.ProvedorDeParametrosDoXml;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoConsolidacaoPisPasepPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries.EnumQueriesConsolidacaoPisPasepPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.util.UtilPersistencia;

import com.google.inject.Inject;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DaoConsolidacaoPisPasepPeriodo extends DaoGenericoAbstrato implements IDaoConsolidacaoPisPasepPeriodo {
    
    /**
     * Receives the SQL executor through Guice injection and passes it to the generic base class,
     * which runs every query below.
     */
    @Inject
    public DaoConsolidacaoPisPasepPeriodo(IExecutorSql executorSql) {
        super(executorSql);
    }

    /**
     * Passes null as the parameter provider because this query takes no parameters, and returns
     * the ResultSet without reading it.
     */
    @Override
    public ResultSet getConsolidacaoPisPasepRegM200() throws ExcecaoBanco {
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesConsolidacaoPisPasepPeriodo.CONSOLIDACAO_PIS_PASEP_REG_M200.getId(), null);
    }

    /**
     * Binds idParametro under the key "idParametro" and returns the "soma" of the last row read.
     * An empty result or a null ResultSet leaves the result null. For example, rows holding 10.00
     * and then 5.00 give 5.00, not 15.00.
     */
    @Override
    public BigDecimal getSomatoriosRegM210CodCont(String idParametro) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("idParametro", idParametro);
        BigDecimal soma = null;
        ResultSet rs = null;
        try {
            rs = super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                    EnumQueriesConsolidacaoPisPasepPeriodo.SOMATORIOS_REG_M210_COD_CONT.getId(), provedor);
            try {
                if (rs != null) {
                    while (rs.next()) {
                        soma = rs.getBigDecimal("soma");
                    }
                }
            } finally {
                // soma is read before this call, so the ResultSet is never touched after it is
                // handed over to be closed, also when reading fails.
                UtilPersistencia.fecharResultSetEConexao(rs);
            }
            return soma;
        } catch (SQLException e) {
            throw new ExcecaoBanco(e);
        }
    }

    /**
     * Uses the same loop as getSomatoriosRegM210CodCont, but with no parameters: it returns null
     * when no row comes back, and otherwise the last row's "soma".
     */
    @Override
    public BigDecimal getSomatoriosRegM350() throws ExcecaoBanco {
        BigDecimal soma = null;
        ResultSet rs = null;
        try {
            rs = super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                    EnumQueriesConsolidacaoPisPasepPeriodo.SOMATORIOS_REG_M350.getId(), null);
            try {
                if (rs != null) {
                    while (rs.next()) {
                        soma = rs.getBigDecimal("soma");
                    }
                }
            } finally {
                UtilPersistencia.fecharResultSetEConexao(rs);
            }
            return soma;
        } catch (SQLException e) {
            throw new ExcecaoBanco(e);
        }
    }

    /**
     * Returns the open Cofins M600 ResultSet without binding parameters, and the caller closes it.
     */
    @Override
    public ResultSet getConsolidacaoCofinsRegM600() throws ExcecaoBanco {
        return super
                .executarQueryDoXmlSemConversaoEmObjetoDoDominio(EnumQueriesConsolidacaoPisPasepPeriodo.CONSOLIDACAO_COFINS_REG_M600.getId(), null);

    }

    /**
     * Cofins counterpart of getSomatoriosRegM210CodCont: it binds "idParametro" and keeps only the
     * last row's "soma". It closes the ResultSet and connection even when reading fails, and turns
     * an SQLException into ExcecaoBanco.
     */
    @Override
    public BigDecimal getSomatoriosRegM610CodCont(String idParametro) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("idParametro", idParametro);
        BigDecimal soma = null;
        ResultSet rs = null;
        try {
            rs = super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                    EnumQueriesConsolidacaoPisPasepPeriodo.SOMATORIOS_REG_M610_COD_CONT.getId(), provedor);
            try {
                if (rs != null) {
                    while (rs.next()) {
                        soma = rs.getBigDecimal("soma");
                    }
                }
            } finally {
                UtilPersistencia.fecharResultSetEConexao(rs);
            }
            return soma;
        } catch (SQLException e) {
            throw new ExcecaoBanco(e);
        }
    }
}
