/*
 * Reads an escrituracao back from its database one register at a time and checks which lines come
 * out and what totals the 9900, 9990 and 9999 registers carry. ler opens a persistence, builds the
 * object factory and the reader on it, and turns each register into its id plus its second and
 * third fields. It also checks that each 0110 it reads is the same object stored in the session
 * under Registro0110. With IND_APRO_CRED of 0110 at '1' the 0111 register is left out and the
 * totals drop; with '2' it is kept.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.leitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.fabricaobjetos.ioc.FabricaObjetosVep;
import br.gov.tordetra.vepxml.nucleo.sessao.SessaoVep;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(8)
class LeitorEscrituracaoDaPersistenciaPisCofinsTest {

	/**
	 * Shared by the first two tests; the second changes 0110 and restores it in finally.
	 */
	private static Escrituracao escrituracao;

	@BeforeAll
	static void criar() throws Exception {
		escrituracao = ServidorTeste.criarEscrituracao();
	}

	/**
	 * Le a escrituracao ate o fim; cada linha e "id|campo 2|campo 3".
	 */
	private static List<String> ler(Escrituracao escrituracao) throws Exception {
		IPersistencia persistencia = PersistenciaPVA.getSingleton().abrirPersistencia(escrituracao);
		FabricaObjetosVep fabrica = new FabricaObjetosVep(escrituracao.getDescritor(), persistencia);
		LeitorEscrituracaoDaPersistenciaPisCofins leitor = new LeitorEscrituracaoDaPersistenciaPisCofins(persistencia, escrituracao.getDescritor(), fabrica);
		List<String> linhas = new ArrayList<String>();
		// The loop stops at the first returned register whose isRegistro is false, not at null.
		for (Registro r = leitor.getProximoRegistroSemDispararObservadores(); r.isRegistro(); r = leitor.getProximoRegistroSemDispararObservadores()) {
			// Fields 1 and 2 are the second and third fields; a register with only two fields
			// yields "id|field 2".
			linhas.add(r.getMetadadosRegistro().getId() + "|" + r.getCampo(1).getValor() + (r.getMetadadosRegistro().getCampos().size() > 2 ? "|" + r.getCampo(2).getValor() : ""));
			if (r.getMetadadosRegistro().getId().equals("0110")) {
				assertSame(r, SessaoVep.getInstancia().getObjetoNaSessao("Registro0110"));
			}
		}
		return linhas;
	}

	@Test
	void omiteO0111QueNaoDeveExistirEBaixaOsTotais() throws Exception {
		List<String> linhas = ler(escrituracao);
		// With the 0111 left out there are 66 lines. The next test reads 68, so both the 0111 line
		// and its 9900 line are gone, and 9900|9900 reads 30 instead of 31.
		assertEquals(66, linhas.size());
		assertEquals("0110|1|1", linhas.get(2));
		assertEquals("0140|1|Matriz Teste", linhas.get(3));
		assertFalse(linhas.contains("9900|0111|1"));
		assertEquals("9900|9900|30", linhas.get(61));
		assertEquals("9990|32", linhas.get(64));
		assertEquals("9999|66", linhas.get(65));
	}

	@Test
	void comRateioProporcionalLeTudoSemAlterarOsTotais() throws Exception {
		// IND_APRO_CRED '2' keeps the 0111: it appears at index 3 and its 9900 count line is
		// present.
		ServidorTeste.executar("UPDATE " + escrituracao.getNomeBD() + ".reg_0110 SET IND_APRO_CRED = '2'");
		try {
			List<String> linhas = ler(escrituracao);
			assertEquals(68, linhas.size());
			assertEquals("0111|1000.00|null", linhas.get(3));
			assertEquals("9900|0111|1", linhas.get(38));
			assertEquals("9900|9900|31", linhas.get(63));
			assertEquals("9999|68", linhas.get(67));
		} finally {
			// Restored so that the shared database is back in the state the first test expects.
			ServidorTeste.executar("UPDATE " + escrituracao.getNomeBD() + ".reg_0110 SET IND_APRO_CRED = '1'");
		}
	}

	@Test
	void doisRegistros0111OmitidosTemUmaSoLinha9900() throws Exception {
		// A separate database, so the shared one stays untouched.
		Escrituracao outra = ServidorTeste.criarEscrituracao();
		String bd = outra.getNomeBD();
		// Sets LINHA for 0000, 0001 and 0110, inserts a second 0111 at LINHA 3 and raises QTD_LIN
		// of 9999 by one. Output and totals must still match the single-0111 case: 66 lines, with
		// a 9900 count of 30.
		ServidorTeste.executar("UPDATE " + bd + ".reg_0000 SET LINHA = 0", "UPDATE " + bd + ".reg_0001 SET LINHA = 1",
				"UPDATE " + bd + ".reg_0110 SET LINHA = 2", "INSERT INTO " + bd + ".reg_0111 (LINHA, REG) VALUES (3, '0111')",
				"UPDATE " + bd + ".reg_9999 SET QTD_LIN = QTD_LIN + 1");
		List<String> linhas = ler(outra);
		assertEquals(66, linhas.size());
		assertEquals("9900|9900|30", linhas.get(61));
		assertEquals("9990|32", linhas.get(64));
		assertEquals("9999|66", linhas.get(65));
	}
}
