/*
 * Checks the database factory against the running server. verificarPreCondicoesBanco must keep an
 * existing master database but rebuild tabelas, apagarBanco must remove only a database that
 * exists, and existeBanco must ignore case. bancos and existeTabela each open their own facade
 * connection and close it in finally.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.fabricabanco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;

import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(2)
class FabricaBancoTest {

	@BeforeAll
	static void iniciar() throws Exception {
		ServidorTeste.iniciar();
	}

	private static List<String> bancos() throws Exception {
		BDEmbutidoFachada fachada = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao(""));
		try {
			return fachada.getGerenteBancoEmbutido().getBancos();
		} finally {
			fachada.fecharSessao();
		}
	}

	/**
	 * Catalog lookup that returns true when at least one row matches the schema and table name.
	 */
	private static boolean existeTabela(String banco, String tabela) throws Exception {
		ResultSet rs = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao("")).executarQuery(
				"SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = '" + banco + "' AND TABLE_NAME = '" + tabela + "'", false, false);
		try {
			return rs.next();
		} finally {
			rs.getStatement().getConnection().close();
		}
	}

	@Test
	void masterECriadoUmaVezETabelasACadaChamada() throws Exception {
		// Marker tables in both databases: after the check, the one in master survives and the one
		// in tabelas is gone, while each database still holds its expected tables.
		ServidorTeste.executar("CREATE TABLE master.marca (a INT)", "CREATE TABLE tabelas.marca (a INT)");

		PersistenciaPVA.getSingleton().verificarPreCondicoesBanco();

		assertTrue(existeTabela("master", "marca"));
		assertTrue(existeTabela("master", "escrituracao"));
		assertFalse(existeTabela("tabelas", "marca"));
		assertTrue(existeTabela("tabelas", "itemtabelacfop"));
		// Marker removed so that later tests see master without it.
		ServidorTeste.executar("DROP TABLE master.marca");
	}

	@Test
	void apagarBancoSoApagaBancoExistente() throws Exception {
		List<String> antes = bancos();
		// A name containing quote characters matches no database, so the list stays unchanged.
		FabricaBanco.apagarBanco("nao_existe' OR '1'='1");
		assertEquals(antes, bancos());

		// A database created outside the factory is still removed, which brings the list back to
		// its earlier state.
		ServidorTeste.executar("CREATE DATABASE bdapagar");
		FabricaBanco.apagarBanco("bdapagar");
		assertEquals(antes, bancos());
	}

	@Test
	void existeBancoIgnoraMaiusculas() throws Exception {
		// Mixed-case "Master" is still found.
		assertTrue(FabricaBanco.existeBanco("Master"));
		assertTrue(FabricaBanco.existeBancoTabelas());
		assertFalse(FabricaBanco.existeBanco("naoexiste"));
	}
}
