// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.executorsql;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Executa SQL com valores ligados como parametros sobre a sessao de uma fachada.
 */
public interface IExecutorSql {

	interface LeitorResultado<R> {
		R ler(ResultSet rs) throws SQLException;
	}

	int executarAtualizacao(String sql, List<?> valores) throws ExcecaoBanco;

	<R> R executarConsulta(String sql, List<?> valores, LeitorResultado<R> leitor) throws ExcecaoBanco;

	/**
	 * Abre o ResultSet numa conexao propria, que o chamador libera com ConnectionDelegator.
	 */
	ResultSet abrirConsulta(String sql, List<?> valores) throws ExcecaoBanco;

	String getQueryDoXml(String id) throws ExcecaoBanco;
}
