/*
 * Checks loading of the external tables from the files under tabelasexternas. A failed load must
 * write the error message to System.err, and a later load after the databases are restored must
 * fill the tables. A changed file must make the load throw with the table's name in the message.
 * Methods run in @Order sequence because the first one drops the tabelas database and rebuilds it
 * before the second runs.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoAtualizarTabela;
import br.gov.tordetra.sped.piscofinspva.infra.mensagem.MensagensSistema;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(5)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InicializacaoTabelasExternasTest {

	@BeforeAll
	static void iniciar() throws Exception {
		ServidorTeste.iniciar();
	}

	@Test
	@Order(1)
	void cargaQueFalhaMostraAMensagemEACargaSeguinteCarregaTudo() throws Exception {
		// Dropping tabelas makes the load fail. System.err is captured as UTF-8 and restored in
		// finally, even if the call throws.
		ServidorTeste.executar("DROP DATABASE tabelas");
		PrintStream erroOriginal = System.err;
		ByteArrayOutputStream erro = new ByteArrayOutputStream();
		System.setErr(new PrintStream(erro, true, "UTF-8"));
		try {
			InicializacaoTabelasExternas.getSingleton().iniciarTabelasExternas();
		} finally {
			System.setErr(erroOriginal);
		}
		assertTrue(erro.toString("UTF-8").contains(MensagensSistema.MSG_ERRO_CARREGAR_TABELAS.getMensagem()));

		// verificarPreCondicoesBanco rebuilds tabelas, after which the load fills the tables
		// again.
		PersistenciaPVA.getSingleton().verificarPreCondicoesBanco();
		InicializacaoTabelasExternas.getSingleton().iniciarTabelasExternas();
		assertEquals("Brasil", TabelaPaises.getSingleton().getItem("1058").getDescricao());
		assertEquals(2, TabelaCodDetalhamento.getSingleton().getQtdeItens());
	}

	@Test
	@Order(2)
	void arquivoAlteradoENomeadoNaExcecao() throws Exception {
		Path arquivo = Paths.get("tabelasexternas/SPEDPISCOFINS_PAISES.txt");
		byte[] original = Files.readAllBytes(arquivo);
		// Appends a line, encoded in ISO-8859-1, so that the file differs from what was loaded;
		// the original bytes are written back in finally.
		Files.write(arquivo, (new String(original, "ISO-8859-1") + "9999|Pais inventado|01012003|\n").getBytes("ISO-8859-1"));
		try {
			ExcecaoAtualizarTabela e = assertThrows(ExcecaoAtualizarTabela.class, () -> InicializacaoTabelasExternas.getSingleton().iniciarTabelasExternas());
			// The message must end with a line holding the table name, which matches the file name
			// without .txt.
			assertTrue(e.getMessage().endsWith("\nSPEDPISCOFINS_PAISES"));
		} finally {
			Files.write(arquivo, original);
		}
	}
}
