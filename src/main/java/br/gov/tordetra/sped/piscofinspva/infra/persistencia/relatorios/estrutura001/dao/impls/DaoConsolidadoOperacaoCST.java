package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenericoAbstrato;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.ProvedorDeParametrosDoXml;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoConsolidadoOperacaoCST;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries.EnumQueriesBlocoI;

import com.google.inject.Inject;

import java.sql.ResultSet;

public class DaoConsolidadoOperacaoCST extends DaoGenericoAbstrato implements IDaoConsolidadoOperacaoCST {

    @Inject
    public DaoConsolidadoOperacaoCST(IExecutorSql executorSql) {
        super(executorSql);
    }

    /**
     * Binds cnpj and cst under the keys "CNPJ" and "CST" that the XML query refers to. No row is
     * read here, so the caller iterates and closes the result.
     */
    @Override
    public ResultSet getConsolidadoOperacaoCST(String cnpj, String cst) throws ExcecaoBanco {
        ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
        provedor.adicionarParametro("CNPJ", cnpj);
        provedor.adicionarParametro("CST", cst);
        return super.executarQueryDoXmlSemConversaoEmObjetoDoDominio(
                EnumQueriesBlocoI.CONSOLIDACAO_OPERACAO_CST.getId(), provedor);
    }
}
