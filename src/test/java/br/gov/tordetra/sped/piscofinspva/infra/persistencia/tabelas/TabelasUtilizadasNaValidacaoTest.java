/*
 * Checks that looking up items in the CFOP and revenue/deduction tables records each consulted
 * table in a shared registry. It also checks that the registry can be emptied and that registering
 * an unknown table fails with an unchecked exception.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(6)
class TabelasUtilizadasNaValidacaoTest {

	@BeforeAll
	static void carregar() throws Exception {
		ServidorTeste.carregarTabelas();
	}

	@Test
	void registraAsTabelasConsultadas() throws Exception {
		TabelasUtilizadasNaValidacao utilizadas = TabelasUtilizadasNaValidacao.getSingleton();
		// The registry is a singleton shared with other tests, so it is emptied first to count
		// only the lookups made here.
		utilizadas.limpar();
		TabelaCfop.getSingleton().getItem("5102");
		TabelaCfop.getSingleton().getItem("1102");
		TabelaReceitasDeducoes.getSingleton().getItem("R0101");

		assertEquals(3, utilizadas.getLista().size());
		// contains relies on Tabela equality, which compares the package and table codes and
		// ignores the file and hash.
		assertTrue(utilizadas.getLista().contains(SistemaTabelas.getTabela("SPEDPISCOFINS_GLOBAL", "SPEDPISCOFINS_CFOP")));
		// The revenue/deduction lookup is recorded under the SPEDPISCOFINS_RECEITAS_DEDUCOES
		// package with table code SPEDPISCOFINS_DEDUCOES.
		assertTrue(utilizadas.getLista().contains(SistemaTabelas.getTabela("SPEDPISCOFINS_RECEITAS_DEDUCOES", "SPEDPISCOFINS_DEDUCOES")));
		utilizadas.limpar();
		assertEquals(0, utilizadas.getLista().size());
		assertThrows(RuntimeException.class, () -> utilizadas.inserir("SPEDPISCOFINS_INEXISTENTE", "SPEDPISCOFINS_GLOBAL"));
	}
}
