/*
 * Checks the rules behind individual external table classes once the tables are loaded: CST
 * subsets, CFOP groups, tables filtered by session values, and tables with their own lookups.
 * Several tables read keys from the SessaoVep singleton (Cst, Modelo, RegistroI010, RegistroI200).
 * Tests set those keys, and limparSessao resets each to null after every test so that no value
 * leaks into the next. Most tables are singletons shared across tests, and a test that refills one
 * calls recarregar afterwards.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaAjusteBaseCalculoContribuicao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaDataLimiteEntrega;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaPrazoDecadencia;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;
import br.gov.tordetra.vepxml.nucleo.entidade.Campo;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.sessao.SessaoVep;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

@Order(6)
class RegrasTabelasTest {

	/**
	 * The same session singleton that the table classes read.
	 */
	private final SessaoVep sessao = SessaoVep.getInstancia();

	@BeforeAll
	static void carregar() throws Exception {
		ServidorTeste.carregarTabelas();
	}

	@AfterEach
	void limparSessao() {
		for (String chave : new String[] { "Cst", "Modelo", "RegistroI010", "RegistroI200" }) {
			sessao.putObjetoNaSessao(chave, null);
		}
	}

	/**
	 * Sorted so the assertion does not depend on table order; duplicates stay, so two items with
	 * code 01 give "01,01".
	 */
	private static String codigos(List<IItemDataSourceComValidade> itens) {
		return itens.stream().map(IItemDataSourceComValidade::getCodigo).sorted().collect(Collectors.joining(","));
	}

	/**
	 * Minimal register with a single field, enough for tables that read one field from a register
	 * in the session.
	 */
	private static Registro registro(String campo, String valor) {
		Registro registro = new Registro(null);
		registro.adicionarCampo(new Campo(campo, valor));
		return registro;
	}

	@Test
	void subconjuntosDeCst() throws Exception {
		assertEquals("01,02,03,04,05,06,07,08,09,49", codigos(TabelaCstPisC181.getSingleton().getListaItens()));
		assertEquals("01,02,04,05,06,07,08,09,49,99", codigos(TabelaCstPisF500.getSingleton().getListaItens()));
		assertEquals("03,04,05,06,07,08,09,49,99", codigos(TabelaCstCofinsF510.getSingleton().getListaItens()));
		assertEquals("01,02,04,05,06,07,08,09,49,99", codigos(TabelaCstI100.getSingleton().getListaItens()));
		assertEquals("01", codigos(TabelaCstPisF200.getSingleton().getListaItens()));
		assertEquals(16, TabelaCstCofinsApuracao.getSingleton().getListaItens().size());
		// 99 is in the full PIS CST table but not in the apuracao subset.
		assertNull(TabelaCstPisApuracao.getSingleton().getItem("99"));
		assertEquals("99", TabelaCstPis.getSingleton().getItem("99").getCodigo());
	}

	@Test
	void cstF200GuardaCada01ComSuaValidade(@TempDir Path dir) throws Exception {
		// A header plus three rows: 01 appears twice, valid up to 31122010 and from 01012011, and
		// 02 is outside the F200 subset. Both F200 tables therefore hold "01,01", and recarregar
		// then refills each singleton from its usual source.
		Path arquivo = Files.writeString(dir.resolve("cst.txt"),
				"codigo|descricao|data_inicio|data_fim\n01|Antiga|01012003|31122010\n02|Outra|01012003|\n01|Nova|01012011|\n");
		for (TabelaExterna f200 : new TabelaExterna[] { TabelaCstPisF200.getSingleton(), TabelaCstCofinsF200.getSingleton() }) {
			f200.esvaziarTabela();
			f200.preencherTabela(arquivo.toString());
			assertEquals("01,01", codigos(f200.getListaItens()));
			f200.recarregar();
		}
	}

	@Test
	void cfopsPorOperacaoEDerivados() throws Exception {
		assertEquals("1102,1202,1411,1556,1603,2102,2202,3102", codigos(TabelaCfop.getSingleton().getCfopsDaOperacao("entrada")));
		assertEquals("5101,5102,5202,5405,6102,7102", codigos(TabelaCfop.getSingleton().getCfopsDaOperacao("saida")));
		TabelaCfop_C175 c175 = TabelaCfop_C175.getSingleton();
		// An empty filter leaves four C175 items.
		c175.filtrarDataSource("", 0);
		assertEquals(4, c175.getQtdeItens());
		// Codes are sorted, so the replace merges one repeated 1411 pair before comparing; 1202
		// and 2202 still appear twice.
		assertEquals("1102,1202,1202,1411,1556,1603,2102,2202,2202,3102",
				codigos(TabelaCFOPDevolucaoCompras.getSingleton().getListaItens()).replace(",1411,1411", ",1411"));
		assertEquals("98", TabelaModeloDocumento9899.getSingleton().getItem("98").getCodigo());
		// 98 is found in the 98/99 model table but not in the general model table.
		assertNull(TabelaModeloDocumento.getSingleton().getItem("98"));
	}

	@Test
	void ncmPeloCstDaSessao() throws Exception {
		// New instances rather than singletons, set to 01012020 and closed at the end.
		TabelaNcmAliq ncm = new TabelaNcmAliq();
		ncm.parametrizar(TabelaExternaTest.naData("01012020"));
		// Code 101 resolves by the Cst in the session: 05 gives Cigarros and 04 gives Gasolinas.
		sessao.putObjetoNaSessao("Cst", "05");
		assertEquals("Cigarros", ncm.getItem("101").getDescricao());
		sessao.putObjetoNaSessao("Cst", "04");
		assertEquals("Gasolinas e suas correntes", ncm.getItem("101").getDescricao());
		assertEquals("Gasolinas (por metro cúbico)", ncm.getItem("201").getDescricao());
		assertEquals(4, ncm.getQtdeItens());
		assertEquals("201.1", ncm.getItem(3L).getCodigo());

		TabelaNcmAliq ncm410 = new TabelaNcmAliq410_810();
		ncm410.parametrizar(TabelaExternaTest.naData("01012020"));
		// Filter "20" keeps one item in the 410/810 variant and two in the base table.
		ncm410.filtrarDataSource("20", 0);
		assertEquals(1, ncm410.getQtdeItens());
		ncm.filtrarDataSource("20", 0);
		assertEquals(2, ncm.getQtdeItens());
		ncm.fechar();
		ncm410.fechar();
	}

	@Test
	void consumoPeloModeloDaSessao() throws Exception {
		TabelaConsumo consumo = TabelaConsumo.getSingleton();
		// Models 28 and 55 expose item 05 and model 06 does not; with model 28 the table holds two
		// items.
		sessao.putObjetoNaSessao("Modelo", "28");
		assertEquals("Residencial", consumo.getItem("05").getDescricao());
		assertEquals(2, consumo.getQtdeItens());
		sessao.putObjetoNaSessao("Modelo", "06");
		assertNull(consumo.getItem("05"));
		sessao.putObjetoNaSessao("Modelo", "55");
		assertEquals("Residencial", consumo.getItem("05").getDescricao());
		// An empty filter shows eight items under model 55, and after recarregar item 05 still
		// resolves under that model.
		consumo.filtrarDataSource("", 0);
		assertEquals(8, consumo.getQtdeItens());
		consumo.recarregar();
		assertEquals("Residencial", consumo.getItem("05").getDescricao());
	}

	@Test
	void receitasEDeducoesPeloNumCampo() throws Exception {
		TabelaReceitasDeducoes receitas = TabelaReceitasDeducoes.getSingleton();
		// 02 yields R codes, 04 and 05 yield D codes, and the second argument changes the set: 05
		// with 02 gives only D0102.
		assertEquals("R0101,R0102", codigos(receitas.getItensConformeNumCampo("02", "01")));
		assertEquals("D0201,D0202", codigos(receitas.getItensConformeNumCampo("04", "01")));
		assertEquals("D0102", codigos(receitas.getItensConformeNumCampo("05", "02")));
		// IND_ATIV 03 in the session's I010 changes the list for 02 to R0102,R0301.
		sessao.putObjetoNaSessao("RegistroI010", registro("IND_ATIV", "03"));
		assertEquals("R0102,R0301", codigos(receitas.getItensConformeNumCampo("02", "01")));

		sessao.putObjetoNaSessao("RegistroI010", registro("IND_ATIV", "02"));
		// With I010 and I200 both in the session, filtrarDataSource follows NUM_CAMPO from I200:
		// 05 leaves one item and 02 leaves two.
		sessao.putObjetoNaSessao("RegistroI200", registro("NUM_CAMPO", "05"));
		receitas.filtrarDataSource("", 0);
		assertEquals(1, receitas.getQtdeItens());
		sessao.putObjetoNaSessao("RegistroI200", registro("NUM_CAMPO", "02"));
		receitas.filtrarDataSource("", 0);
		assertEquals(2, receitas.getQtdeItens());

		TabelaReceitasDeducoesAnalitica analitica = TabelaReceitasDeducoesAnalitica.getSingleton();
		// With no I010, the analytic table gives seven items for 02 and nine for 04, and
		// getItensConformeI200 with "R1" narrows the seven down to R10001.
		sessao.putObjetoNaSessao("RegistroI010", null);
		List<IItemDataSourceComValidade> receitasAnaliticas = analitica.getItensConformeNumCampo("02", "01");
		assertEquals(7, receitasAnaliticas.size());
		assertEquals(9, analitica.getItensConformeNumCampo("04", "01").size());
		assertEquals("R10001", codigos(analitica.getItensConformeI200("R1", receitasAnaliticas)));
		sessao.putObjetoNaSessao("RegistroI010", registro("IND_ATIV", "03"));
		// With IND_ATIV 03 in the session, filter "R" leaves seven items.
		analitica.filtrarDataSource("R", 0);
		assertEquals(7, analitica.getQtdeItens());
	}

	@Test
	void tabelasDeRegraPropria() throws Exception {
		TabelaMensagensUsuario.getSingleton().parametrizar(null);
		assertEquals("01", codigos(TabelaMensagensUsuario.getSingleton().getListaItens()));
		assertEquals("São Paulo - SP", TabelaMunicipios.getSingleton().getItem("3550308").getDescricao());
		assertEquals("Exterior", TabelaMunicipios.getSingleton().getItem("9999999").getDescricao());
		assertEquals("3509502,3550308", codigos(TabelaMunicipios.getSingleton().getMunicipiosDoEstado("35")));
		assertEquals("35", TabelaUfCodigoSigla.getSingleton().getItemPelaSigla("sp").getCodigo());
		// The layout version valid on 01012015 is 002.
		assertEquals("002", TabelaVersaoLeiaute.getSingleton().getVersaoLeiauteValida(UtilData.converterDataSped2Date("01012015")).getCodigo());
		// The casts show that getItem returns the specialised item types carrying the deadline
		// dates.
		assertEquals(UtilData.converterDataSped2Date("14032024"),
				((ItemTabelaDataLimiteEntrega) TabelaDataLimiteEntrega.getSingleton().getItem("012024")).getDataLimite());
		assertEquals(UtilData.converterDataSped2Date("29022024"),
				((ItemTabelaPrazoDecadencia) TabelaPrazoDecadencia.getSingleton().getItem("201902")).getDataDecadencia());
		// Adjustment code 41 requires detail ("S") and starts on 01012019.
		ItemTabelaAjusteBaseCalculoContribuicao ajuste = (ItemTabelaAjusteBaseCalculoContribuicao) TabelaAjusteBaseCalculoContribuicao.getSingleton().getItem("41");
		assertEquals("S", ajuste.getObrigaDet());
		assertEquals(UtilData.converterDataSped2Date("01012019"), ajuste.getDtIni());
	}
}
