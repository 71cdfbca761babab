// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.gerente.sessao;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Envolve a conexao propria de um ResultSet entregue ao chamador; fechar libera essa conexao.
 */
public class ConnectionDelegator implements AutoCloseable {

	private final Connection conexao;

	public ConnectionDelegator(Connection conexao) {
		this.conexao = conexao;
	}

	@Override
	public void close() throws SQLException {
		conexao.close();
	}
}
