/*
 * Integration tests for two data sources built by FabricaObjetosVep over the test escrituracao's
 * persistence. One lists 0140 establishments by CNPJ and name, and the other lists the record
 * types present in the file. Setup runs once for the class and stores the database name in the
 * Registry before persistence is opened. The Order value 8 ranks this class after
 * ServidorBancoTest's 1 when classes are ordered by that annotation.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.comum.infra.padroesbasicos.registry.Registry;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.vepxml.nucleo.fabricaobjetos.ioc.FabricaObjetosVep;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(8)
class DataSourcesTest {

	private static FabricaObjetosVep fabrica;

	@BeforeAll
	static void abrir() throws Exception {
		Escrituracao escrituracao = ServidorTeste.criarEscrituracao();
		Registry.getInstance().put("nomeBancoEmUso", escrituracao.getNomeBD());
		fabrica = new FabricaObjetosVep(escrituracao.getDescritor(), PersistenciaPVA.getSingleton().abrirPersistencia(escrituracao));
	}

	@Test
	void estabelecimentosDos0140() throws Exception {
		DataSourcePersistenciaPisCofinsVep estabelecimentos = (DataSourcePersistenciaPisCofinsVep) fabrica.getInstancia(DataSourcePersistenciaPisCofinsVep.class);
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("registro", "0140");
		parametros.put("campoCodigo", "CNPJ");
		parametros.put("campoDescricao", "NOME");
		parametros.put("codMsg", "MSG_EXISTE_ESTABELECIMENTO");
		// These parameters select the rows of record 0140, with CNPJ as the code, NOME as the
		// description and a message key for existence checks.
		estabelecimentos.parametrizar(parametros);

		assertTrue(estabelecimentos.existe("44555666000199"));
		assertFalse(estabelecimentos.existe("99999999000191"));
		assertEquals("Matriz Teste", estabelecimentos.getItem("11222333000181").getDescricao());
		assertNull(estabelecimentos.getItem(""));
		assertEquals(2, estabelecimentos.getQtdeItens());
		// ordenarItens takes a column index. Index 1 sorts by description, which puts "Alfa
		// Filial" (44555666000199) ahead of "Matriz Teste"; index 0 sorts by code, which puts
		// 11222333000181 first. getItem with a long reads by position, while getItem with a String
		// looks up by code.
		estabelecimentos.ordenarItens(1);
		assertEquals("44555666000199", estabelecimentos.getItem(0L).getCodigo());
		estabelecimentos.ordenarItens(0);
		assertEquals("11222333000181", estabelecimentos.getItem(0L).getCodigo());
		assertEquals("44555666000199", estabelecimentos.getItem(1L).getCodigo());
		// Filtering narrows the positional items. "Mat" on the description leaves a single row, so
		// position 1 is null; "4455" on the code column then leaves only the Alfa Filial row.
		estabelecimentos.filtrarDataSource("Mat", 1);
		assertEquals("Matriz Teste", estabelecimentos.getItem(0L).getDescricao());
		assertNull(estabelecimentos.getItem(1L));
		estabelecimentos.filtrarDataSource("4455", 0);
		assertEquals("Alfa Filial", estabelecimentos.getItem(0L).getDescricao());
		estabelecimentos.fechar();
	}

	@Test
	void registrosExistentesNaEscrituracao() throws Exception {
		DataSourceRegistrosExistentes existentes = (DataSourceRegistrosExistentes) fabrica.getInstancia(DataSourceRegistrosExistentes.class);
		// This source accepts null parameters. It reports 31 record types with 0000 at position 0,
		// returns false from existe for an empty code and returns null from getItem for a blank
		// code.
		existentes.parametrizar(null);

		assertTrue(existentes.existe("0140"));
		assertFalse(existentes.existe("C170"));
		assertFalse(existentes.existe(""));
		assertNull(existentes.getItem(" "));
		assertEquals("Tabela de Cadastro de Estabelecimento", existentes.getItem("0140").getDescricao());
		assertEquals(31, existentes.getQtdeItens());
		assertEquals("0000", existentes.getItem(0L).getCodigo());
	}
}
