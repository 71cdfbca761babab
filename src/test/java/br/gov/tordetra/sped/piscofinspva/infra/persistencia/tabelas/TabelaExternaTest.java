/*
 * Checks the CFOP external code table loaded from the test data. It covers lookup by code with and
 * without the item cache, counts, ordering and filtering by column, and reload. It also covers how
 * a validity date passed through parameters hides a code that has ended. The tables are loaded
 * once for the class. After each test the parameters are cleared and the table is closed, so a
 * date or filter set by one test does not carry into the next.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(6)
class TabelaExternaTest {

	private final TabelaExterna cfop = EnumTabelasExternas.getTabelaExterna("SPEDPISCOFINS_CFOP");

	@BeforeAll
	static void carregar() throws Exception {
		ServidorTeste.carregarTabelas();
	}

	static Map<String, Object> naData(String data) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("dataValidaDosCodigos", data);
		return parametros;
	}

	@AfterEach
	void semData() throws Exception {
		// A null parameter map drops the validity date set by a test, and this runs before closing
		// the table.
		cfop.parametrizar(null);
		cfop.fechar();
	}

	@Test
	void consultaCodigosCarregadosDoArquivo() throws Exception {
		assertNull(EnumTabelasExternas.getTabelaExterna("SPEDPISCOFINS_INEXISTENTE"));
		IItemDataSourceComValidade item = cfop.getItem("5102");
		assertEquals("Venda de mercadoria adquirida de terceiros", item.getDescricao());
		// Repeated lookups of a code return the same cached object, while getItemSemCache builds a
		// fresh one each time.
		assertSame(item, cfop.getItem("5102"));
		assertNotSame(item, cfop.getItemSemCache("5102"));
		assertNull(cfop.getItem("9999"));
		// The data file holds 14 codes, and with no date set both the count and the list see all
		// of them.
		assertEquals(14, cfop.getQtdeItens());
		assertEquals(14, cfop.getListaItens().size());

		// Column 1 holds the description. The long overload of getItem reads by position in the
		// current order, not by code.
		cfop.ordenarItens(1);
		assertEquals("Compra de material para uso ou consumo", cfop.getItem(0L).getDescricao());
		cfop.filtrarDataSource("51", 0);
		assertEquals(2, cfop.getQtdeItens());
		assertEquals("5102", cfop.getItem(0L).getCodigo());
		// This filter returns 4 items, more than the 2 left by the previous filter, so each filter
		// starts again from the full table instead of narrowing the last result.
		cfop.filtrarDataSource("Devolução", 1);
		assertEquals(4, cfop.getQtdeItens());

		cfop.recarregar();
		assertEquals("5102", cfop.getItem("5102").getCodigo());
	}

	@Test
	void codigoEncerradoSoValeAteSuaDataFinal() throws Exception {
		// Dates are passed as day, month and year text with no separators.
		Map<String, Object> parametros = naData("01012005");
		parametros.put("validar", "false");
		cfop.parametrizar(parametros);
		assertFalse(cfop.isValidar());
		assertEquals("1603", cfop.getItem("1603").getCodigo());

		cfop.parametrizar(naData("15062010"));
		// On a later date the ended code 1603 is no longer found, and the list drops from 14 to
		// 13.
		assertNull(cfop.getItem("1603"));
		assertEquals(13, cfop.getListaItens().size());
		// No code that is still valid on this date matches "16", so the filter gives zero items.
		cfop.filtrarDataSource("16", 0);
		assertEquals(0, cfop.getQtdeItens());
	}
}
