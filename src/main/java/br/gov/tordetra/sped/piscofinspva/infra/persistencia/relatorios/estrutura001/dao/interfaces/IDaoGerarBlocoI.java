package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.gerador.blocoi.DadosBlocoI;

import java.util.List;

public interface IDaoGerarBlocoI {

    /**
     * Returns mapped DadosBlocoI objects, unlike the sibling DAOs, which return raw ResultSets.
     */
    public List<DadosBlocoI> getConsultaDadosBlocoIOrdenados() throws ExcecaoBanco;

}
