/*
 * Checks how the persistence layer builds, opens and queries the database of one escrituracao. In
 * @BeforeAll the shared test server loads the external tables and creates one escrituracao, and
 * every test then works on that same database. Row and table counts are read through quantidade,
 * which opens its own connection on the escrituracao database. One test drops a table and relies
 * on opening the persistence to bring it back, and another inserts a row, so the tests share and
 * change the same data.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.escrituracao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.comum.arquivo.excecao.ExcecaoManipulacaoArquivo;
import br.gov.tordetra.comum.dominio.entidade.IEntidadeComPersistenciaPropria;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaEscrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.fabricabanco.FabricaBanco;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.interceptadores.InterceptadorPersistencia;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.TabelaExternaReferenciada;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.TabelasUtilizadasNaValidacao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;

import java.sql.ResultSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(7)
class PersistenciaEscrituracaoTest {

	/**
	 * Created once by criar and shared by every test; its nomeBD is the schema that every query
	 * here targets.
	 */
	private static Escrituracao escrituracao;

	@BeforeAll
	static void criar() throws Exception {
		// carregarTabelas starts the server if needed and loads the external tables once per JVM;
		// criarEscrituracao then gives a fresh database filled from escrituracao-teste.sql.
		ServidorTeste.carregarTabelas();
		escrituracao = ServidorTeste.criarEscrituracao();
	}

	/**
	 * Returns the first column of the first row as a long, so it expects a one-row result such as
	 * COUNT(*). The facade instance is not closed here, so the connection behind the result set is
	 * closed in finally.
	 */
	private static long quantidade(String sql) throws Exception {
		ResultSet rs = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao(escrituracao.getNomeBD())).executarQuery(sql, false, false);
		try {
			rs.next();
			return rs.getLong(1);
		} finally {
			rs.getStatement().getConnection().close();
		}
	}

	@Test
	void criaOBancoComAsTabelasDosRegistros() throws Exception {
		// Name must be "bd" followed by exactly 14 digits.
		assertTrue(escrituracao.getNomeBD().matches("bd\\d{14}"));
		assertTrue(FabricaBanco.existeBanco(escrituracao.getNomeBD()));
		// One table per register in the descriptor plus one more: with N register metadata entries
		// the schema must hold N+1 tables.
		assertEquals(escrituracao.getDescritor().getListaMetadadosRegistro().size() + 1,
				quantidade("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = '" + escrituracao.getNomeBD() + "'"));
	}

	@Test
	void leiauteSemModeloNaoCriaBanco() throws Exception {
		// Anonymous subclass that only swaps in the descriptor loaded from
		// /descritor/sem-modelo.xml, so that creating its database fails.
		IEntidadeComPersistenciaPropria semModelo = new Escrituracao() {
			@Override
			public DescritorEscrituracao getDescritor() {
				return DescritorEscrituracao.carregar("/descritor/sem-modelo.xml");
			}
		};
		BDEmbutidoFachada fachada = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao(""));
		// Database list taken before the failing call; equality afterwards shows that no partial
		// database was left behind.
		List<String> antes = fachada.getGerenteBancoEmbutido().getBancos();
		assertThrows(ExcecaoManipulacaoArquivo.class, () -> PersistenciaPVA.getSingleton().criarPersistenciaEscrituracao(semModelo));
		assertEquals(antes, fachada.getGerenteBancoEmbutido().getBancos());
	}

	@Test
	void abreAPersistenciaEOInterceptadorCriaATabelaDeTabelasReferenciadas() throws Exception {
		// Pins the name of the indicator field that the interceptor uses.
		assertEquals("IND_MOV", new InterceptadorPersistencia().CAMPO_INDICADOR_DE_DADOS);
		// The table is dropped through a separate root connection, so only abrirPersistencia can
		// bring it back.
		ServidorTeste.executar("DROP TABLE " + escrituracao.getNomeBD() + ".tabelaexternareferenciada");

		IPersistencia persistencia = PersistenciaPVA.getSingleton().abrirPersistencia(escrituracao);

		// The test script holds two 0140 registers.
		assertEquals(2, persistencia.getRegistroDAO().selecionarQuantidade(escrituracao.getDescritor().getMetadadosRegistro("0140")));
		// Exactly one match shows that the table was recreated when the persistence was opened.
		assertEquals(1, quantidade("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = '" + escrituracao.getNomeBD()
				+ "' AND TABLE_NAME = 'tabelaexternareferenciada'"));
	}

	@Test
	void gravaELeTabelasExternasReferenciadas() throws Exception {
		// This call returns the concrete PersistenciaEscrituracao, whose DAO factory exposes the
		// referenced-table DAO; it is closed at the end of the test.
		PersistenciaEscrituracao persistencia = PersistenciaPVA.getSingleton().abrirPersistenciaEscrituracaoFiscal(escrituracao);
		IDAOGenerico<TabelaExternaReferenciada> dao = persistencia.getFabricaDAOEscrituracao().getDaoTabelaExternaReferenciada();
		TabelaExternaReferenciada referenciada = new TabelaExternaReferenciada();
		referenciada.setTipo("SPEDPISCOFINS_MUNICIPIOS");
		referenciada.setListaUfs("SP;RJ");
		referenciada.setVersao(3L);
		dao.inserirObjeto(referenciada);

		// get(0) expects the inserted row to be the first one read back.
		TabelaExternaReferenciada lida = dao.selecionarTodosOsObjetos().get(0);
		assertEquals("SPEDPISCOFINS_MUNICIPIOS", lida.getTipo());
		assertEquals("SP;RJ", lida.getListaUfs());
		assertEquals(3L, lida.getVersao());
		persistencia.fecharPersistencia();
	}

	@Test
	void sugereAsTabelasDosRegistrosPresentes() throws Exception {
		IPersistencia persistencia = PersistenciaPVA.getSingleton().abrirPersistencia(escrituracao);
		// Suggestions are built from the registers present in the database, read through the
		// register DAO. The order of the joined codes is part of the assertion.
		List<Tabela> sugeridas = TabelasUtilizadasNaValidacao.getSingleton().getListaTabelasSugeridas(escrituracao, persistencia.getRegistroDAO());
		assertEquals("UF_SIGLA_NOME,BC_CRED,CS_APUR,CST_PIS,DEDUCOES,MUNICIPIOS,TIPO_CRED",
				sugeridas.stream().map(t -> t.getCodigo().replace("SPEDPISCOFINS_", "")).collect(Collectors.joining(",")));
		// Confirms that this descriptor has no metadata for register 0200.
		assertNull(escrituracao.getDescritor().getMetadadosRegistro("0200"));
	}
}
