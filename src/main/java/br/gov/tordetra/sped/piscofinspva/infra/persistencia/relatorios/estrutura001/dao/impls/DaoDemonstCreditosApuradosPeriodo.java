/*
 * Reads the credit demonstration for the period. One query lists the M100 and M500 records, and
 * another lists their M105 and M505 base-of-calculation details. Both results come back as open
 * ResultSets through the inherited executor.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenericoAbstrato;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.ProvedorDeParametrosDoXml;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoDemonstCreditosApuradosPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries.EnumQueriesDemonstCreditosApuradosPeriodo;

import com.google.inject.Inject;

import java.sql.ResultSet;

public class DaoDemonstCreditosApuradosPeriodo extends DaoGenericoAbstrato implements
        IDaoDemonstCreditosApuradosPeriodo {

    @Inject
    public DaoDemonstCreditosApuradosPeriodo(IExecutorSql executorSql) {
        super(executorSql);
    }

    /**
     * This query takes no parameters, so null is passed as the provider.
     */
    @Override
    public ResultSet getDemonstCreditosApuradosPeriodo_M100_M500() throws ExcecaoBanco {
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesDemonstCreditosApuradosPeriodo.DEMONSTRACAO_CREDITOS_APURADOS_PERIODO.getId(), null);
    }

    /**
     * Binds both ids under the keys "M100_ID" and "M500_ID" in one provider, so the M105/M505
     * detail query receives them together. The caller reads and closes the result.
     */
    @Override
    public ResultSet getDetalhamentoBaseCalculoCredito_M105_M505(String M100_ID, String M500_ID) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("M100_ID", M100_ID);
        provedor.adicionarParametro("M500_ID", M500_ID);
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesDemonstCreditosApuradosPeriodo.DETALHAMENTO_BASE_CALCULO_CREDITO.getId(), provedor);
    }
}
