/*
 * Checks that the persistence helper closes both a result set from the master database facade and
 * the JDBC connection behind it.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(4)
class UtilPersistenciaTest {

	@BeforeAll
	static void iniciar() throws Exception {
		ServidorTeste.iniciar();
	}

	@Test
	void fecharResultSetLiberaAConexaoDaFachadaDoMaster() throws Exception {
		BDEmbutidoFachada fachada = UtilPersistencia.getFachadaBancoMaster();
		ResultSet rs = fachada.executarQuery("SELECT COUNT(*) FROM escrituracao", false, false);
		// The connection is captured before closing, because JDBC methods other than isClosed
		// throw on a closed result set.
		Connection conexao = rs.getStatement().getConnection();
		assertTrue(rs.next());

		UtilPersistencia.fecharResultSetEConexao(rs);

		assertTrue(conexao.isClosed());
		assertTrue(rs.isClosed());
		// The facade's own session connection is separate from the one closed above, so it is
		// closed here as well.
		fachada.fecharSessao();
	}
}
