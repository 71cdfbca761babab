/*
 * Tests starting, restarting and stopping the embedded database server through PersistenciaPVA.
 * FabricaBanco.existeBancoMaster is the probe: it answers true while the server runs and throws
 * ExcecaoBanco once the server is stopped. The test server is started once before the tests.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.sped.piscofinspva.infra.configuracao.ConfiguracoesAplicacao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.fabricabanco.FabricaBanco;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(1)
class ServidorBancoTest {

	@BeforeAll
	static void iniciar() throws Exception {
		ServidorTeste.iniciar();
	}

	@Test
	void reiniciaEEncerraOServidor() throws Exception {
		PersistenciaPVA.getSingleton().reiniciarSGBD();
		assertTrue(FabricaBanco.existeBancoMaster());

		PersistenciaPVA.getSingleton().encerrarSGBD();
		assertThrows(ExcecaoBanco.class, () -> FabricaBanco.existeBancoMaster());

		// Starts the server again on the configured port, so the server is left running for the
		// tests that follow.
		PersistenciaPVA.getSingleton().iniciarSGBD(ConfiguracoesAplicacao.getSingleton().getPortaBanco());
		assertTrue(FabricaBanco.existeBancoMaster());
	}

	@Test
	void portaOcupadaLevaAOutraPortaGravadaNasConfiguracoes() throws Exception {
		int porta = ConfiguracoesAplicacao.getSingleton().getPortaBanco();
		PersistenciaPVA.getSingleton().encerrarSGBD();
		// Holding a loopback socket on the configured port while the server starts forces the
		// server onto another port. The test then expects that new port both in
		// ConfiguracoesAplicacao and in the properties file on disk, so iniciarSGBD must save it.
		// The socket is closed before those checks.
		try (ServerSocket ocupada = new ServerSocket(porta, 1, InetAddress.getLoopbackAddress())) {
			PersistenciaPVA.getSingleton().iniciarSGBD(porta);
		}
		int novaPorta = ConfiguracoesAplicacao.getSingleton().getPortaBanco();
		assertNotEquals(porta, novaPorta);
		Properties gravadas = new Properties();
		try (InputStream is = new FileInputStream(ConfiguracoesAplicacao.ARQUIVO_CONFIGURACOES)) {
			gravadas.load(is);
		}
		assertEquals(String.valueOf(novaPorta), gravadas.getProperty("portaBanco"));
		assertTrue(FabricaBanco.existeBancoMaster());
	}
}
