/*
 * Builds a dynamic filter for the accumulated-credit query and runs it with the REG, PER_APU_CRED
 * and COMPLEMENTO_CONSULTA parameters. The filter is plain SQL text assembled from the optional
 * origin-code list, the CNPJ and the credit-code list. Each clause is added only when its input is
 * present, and the ResultSet is returned open.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenericoAbstrato;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.ProvedorDeParametrosDoXml;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoCreditoAcumuladoPeriodosAnteriores;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries.EnumQueriesRelatorios;
import br.gov.tordetra.vepxml.nucleo.entidade.Campo;

import com.google.inject.Inject;

import java.sql.ResultSet;
import java.util.List;
import java.util.StringJoiner;

public class DaoCreditoAcumuladoPeriodosAnteriores extends DaoGenericoAbstrato implements IDaoCreditoAcumuladoPeriodosAnteriores {

    @Inject
    public DaoCreditoAcumuladoPeriodosAnteriores(IExecutorSql executorSql) {
        super(executorSql);

    }

    @Override
    public ResultSet getCreditoAcumuladoPeriodosAnteriores(String registro, String cnpj, String periodo, List<String> listaOrigCred, List<String> listaCodCred) throws ExcecaoBanco {
        String complementoConsulta = "";
        // Only the first two characters of each origin entry are used, so an entry shorter than
        // two characters throws StringIndexOutOfBoundsException, and a null list throws
        // NullPointerException. For example, ["01 x", "02 y"] gives "AND A.ORIG_CRED IN
        // ('01','02')".
        if (listaOrigCred.size() > 0) {
            StringJoiner sj = new StringJoiner(",", "(", ")");
            for (String s : listaOrigCred) {
                sj.add(String.format("'%s'", s.substring(0, 2).replace("'", "''")));
            }
            complementoConsulta = String.format("AND A.ORIG_CRED IN %s", sj);
        }
        if (!Campo.verificaVazio(cnpj)) {
            // literal quotes are doubled so the value stays inside the SQL string
            complementoConsulta += String.format(" AND A.CNPJ_SUC = '%s'", cnpj.replace("'", "''"));
        }
        // Credit codes keep their first three characters, with quotes doubled. This clause and the
        // CNPJ clause start with a space because they may follow earlier text.
        if (listaCodCred.size() > 0) {
            StringJoiner sj = new StringJoiner(",", "(", ")");
            for (String s : listaCodCred) {
                sj.add(String.format("'%s'", s.substring(0, 3).replace("'", "''")));
            }
            complementoConsulta += String.format(" AND A.COD_CRED IN %s", sj);
        }
        // When no input applies, COMPLEMENTO_CONSULTA is passed as an empty string.
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("REG", registro);
        provedor.adicionarParametro("PER_APU_CRED", periodo);
        provedor.adicionarParametro("COMPLEMENTO_CONSULTA", complementoConsulta);
        return executarQueryDoXmlSemConversaoEmObjetoDoDominio(EnumQueriesRelatorios.CREDITO_ACUMULADO_PERIODOS_ANTERIORES.getId(), provedor);
    }
}
