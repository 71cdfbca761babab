package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenericoAbstrato;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.gerador.blocoi.DadosBlocoI;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoGerarBlocoI;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.queries.EnumQueriesBlocoI;

import com.google.inject.Inject;

import java.util.List;

public class DaoGerarBlocoI extends DaoGenericoAbstrato<DadosBlocoI> implements IDaoGerarBlocoI {

    @Inject
    public DaoGerarBlocoI(IExecutorSql executorSql) {
        super(executorSql);
    }

    /**
     * The query takes no parameters, so null is passed as the provider.
     */
    @Override
    public List<DadosBlocoI> getConsultaDadosBlocoIOrdenados() throws ExcecaoBanco {
        return super.executarQueryDoXml(EnumQueriesBlocoI.CONSULTA_DADOS_ORDENADOS_BLOCO_I.getId(), null);
    }
}
