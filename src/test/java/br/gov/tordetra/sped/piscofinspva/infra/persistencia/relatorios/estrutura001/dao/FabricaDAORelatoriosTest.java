/*
 * Checks the report DAOs of layout 001 against a fresh escrituracao database filled from the test
 * script. One PersistenciaEscrituracao is built in @BeforeAll, its report DAO factory is shared by
 * all tests, and the persistence is closed in @AfterAll. Queries that return a ResultSet go
 * through linhas, which turns each row into the requested columns joined by "|" and then closes
 * the result set and its connection. Methods that return BigDecimal or DadosBlocoI objects are
 * checked directly.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.gov.tordetra.sped.piscofinspva.dominio.entidade.gerador.blocoi.DadosBlocoI;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaEscrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoCreditoAcumuladoPeriodosAnteriores;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoReceitasDeducoesPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.util.UtilPersistencia;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(8)
class FabricaDAORelatoriosTest {

	private static final String CNPJ = "11222333000181";
	private static PersistenciaEscrituracao persistencia;
	private static FabricaDAORelatorios fabrica;

	@BeforeAll
	static void abrir() throws Exception {
		// Built directly from a new escrituracao rather than through PersistenciaPVA.
		persistencia = new PersistenciaEscrituracao(ServidorTeste.criarEscrituracao());
		fabrica = persistencia.getFabricaDAORelatorios();
	}

	@AfterAll
	static void fechar() throws Exception {
		persistencia.fecharPersistencia();
	}

	/**
	 * As colunas pedidas de cada linha, separadas por "|", e libera a conexao.
	 */
	private static List<String> linhas(ResultSet rs, String... colunas) throws Exception {
		// Reads every row before closing, so the result set cannot be used after this returns. A
		// SQL NULL from getString is appended as the text "null".
		List<String> linhas = new ArrayList<String>();
		while (rs.next()) {
			StringBuilder linha = new StringBuilder();
			for (String coluna : colunas) {
				linha.append(linha.length() == 0 ? "" : "|").append(rs.getString(coluna));
			}
			linhas.add(linha.toString());
		}
		UtilPersistencia.fecharResultSetEConexao(rs);
		return linhas;
	}

	@Test
	void consolidacaoDasContribuicoes() throws Exception {
		// The M200 and M600 totals each come back as a single row.
		assertEquals(List.of("18.50"), linhas(fabrica.getDaoConsolidacaoPisPasepPeriodo().getConsolidacaoPisPasepRegM200(), "VL_TOT_CONT_REC"));
		assertEquals(List.of("76.00"), linhas(fabrica.getDaoConsolidacaoPisPasepPeriodo().getConsolidacaoCofinsRegM600(), "VL_TOT_CONT_REC"));
		assertEquals(new BigDecimal("15.50"), fabrica.getDaoConsolidacaoPisPasepPeriodo().getSomatoriosRegM210CodCont("01"));
		assertEquals(new BigDecimal("76.00"), fabrica.getDaoConsolidacaoPisPasepPeriodo().getSomatoriosRegM610CodCont("01"));
		assertEquals(new BigDecimal("7.50"), fabrica.getDaoConsolidacaoPisPasepPeriodo().getSomatoriosRegM350());
		// A code with no M610 rows gives null, not zero.
		assertNull(fabrica.getDaoConsolidacaoPisPasepPeriodo().getSomatoriosRegM610CodCont("99"));
	}

	@Test
	void creditosApuradosEDetalhamento() throws Exception {
		// One row pairs M100 and M500 for credit code 101, with ids 1 and 1; those ids are passed
		// to the M105/M505 detail query below.
		assertEquals(List.of("101|1|1|16.50|76.00"), linhas(fabrica.getDaoDemonstCreditosApuradosPeriodo().getDemonstCreditosApuradosPeriodo_M100_M500(),
				"COD_CRED", "M100_ID", "M500_ID", "VL_CRED_PIS", "VL_CRED_COFINS"));
		assertEquals(List.of("M105|50|1000.00", "M505|50|1000.00"),
				linhas(fabrica.getDaoDemonstCreditosApuradosPeriodo().getDetalhamentoBaseCalculoCredito_M105_M505("1", "1"), "REG", "CST", "VL_BC"));
	}

	@Test
	void creditoAcumuladoRestritoPelasListas() throws Exception {
		IDaoCreditoAcumuladoPeriodosAnteriores dao = fabrica.getCreditoAcumuladoPeriodosAnteriores();
		// With an empty CNPJ and two empty lists, both origins come back; a null CNPJ gives the
		// same first row, and a non-empty first list narrows the result to 01|101.
		assertEquals(List.of("01|101", "02|201"), linhas(dao.getCreditoAcumuladoPeriodosAnteriores("1100", "", "122023", List.of(), List.of()), "ORIG_CRED", "COD_CRED"));
		assertEquals(List.of("01|101"), linhas(dao.getCreditoAcumuladoPeriodosAnteriores("1100", null, "122023", List.of("01X"), List.of()), "ORIG_CRED", "COD_CRED"));
		// A non-empty second list holding 201 narrows the result to 02|201.
		assertEquals(List.of("02|201"), linhas(dao.getCreditoAcumuladoPeriodosAnteriores("1100", "99888777000166", "122023", List.of(), List.of("201")), "ORIG_CRED", "COD_CRED"));
		// A CNPJ containing quote characters matches no row.
		assertEquals(List.of(), linhas(dao.getCreditoAcumuladoPeriodosAnteriores("1100", "x' OR '1'='1", "122023", List.of(), List.of()), "ORIG_CRED"));
		// Same query with 1500 as the first argument, read through the VL_CRED_APU column.
		assertEquals(List.of("90.00"), linhas(dao.getCreditoAcumuladoPeriodosAnteriores("1500", "", "122023", List.of(), List.of()), "VL_CRED_APU"));
	}

	@Test
	void operacoesDoBlocoIPorCst() throws Exception {
		// CST 01 has 1000.00 of revenue; CST 02 has no rows, so the list is empty.
		assertEquals(List.of("1000.00"), linhas(fabrica.getDaoConsolidadoOperacaoCST().getConsolidadoOperacaoCST(CNPJ, "01"), "VL_REC"));
		assertEquals(List.of(), linhas(fabrica.getDaoConsolidadoOperacaoCST().getConsolidadoOperacaoCST(CNPJ, "02"), "VL_REC"));
	}

	@Test
	void receitasEDeducoesDoI200() throws Exception {
		IDaoReceitasDeducoesPeriodo dao = fabrica.getDaoComposicaoReceitasDeducoesPeriodoI200();
		assertEquals(List.of("R0101|800.00"), linhas(dao.getComposicaoReceitasPeriodo(CNPJ, "01"), "COD_DET", "DET_VALOR"));
		// Composition lists D0201 before D0101, while consolidation lists D0101 first; each
		// query's own order is asserted as it is.
		assertEquals(List.of("D0201|100.00", "D0101|50.00"), linhas(dao.getComposicaoDeducoesPeriodo(CNPJ, "01"), "COD_DET", "DET_VALOR"));
		assertEquals(List.of("R0101|800.00"), linhas(dao.getConsolidacaoReceitasPeriodo(), "COD_DET", "DET_VALOR"));
		assertEquals(List.of("D0101|50.00", "D0201|100.00"), linhas(dao.getConsolidacaoDeducoesPeriodo(), "COD_DET", "DET_VALOR"));
	}

	@Test
	void receitasEDeducoesDoI300() throws Exception {
		IDaoReceitasDeducoesPeriodo dao = fabrica.getDaoComposicaoReceitasDeducoesPeriodoI300();
		// In I300 the code column is COD_COMP instead of COD_DET, and there are no deductions for
		// this data.
		assertEquals(List.of("R10001|500.00", "R10002|300.00"), linhas(dao.getComposicaoReceitasPeriodo(CNPJ, "01"), "COD_COMP", "DET_VALOR"));
		assertEquals(List.of(), linhas(dao.getComposicaoDeducoesPeriodo(CNPJ, "01"), "COD_COMP"));
		assertEquals(List.of("R10001|500.00", "R10002|300.00"), linhas(dao.getConsolidacaoReceitasPeriodo(), "COD_COMP", "DET_VALOR"));
		assertEquals(List.of(), linhas(dao.getConsolidacaoDeducoesPeriodo(), "COD_COMP"));
	}

	@Test
	void dadosOrdenadosDoBlocoI() throws Exception {
		List<DadosBlocoI> dados = fabrica.getDaoGerarBlocoI().getConsultaDadosBlocoIOrdenados();
		// Four rows. The first has COD_COMP R10001 with 500.00; the last belongs to CNPJ, has
		// NUM_CAMPO 05 and no COD_COMP.
		assertEquals(4, dados.size());
		assertEquals("R10001", dados.get(0).getCodComp());
		assertEquals(new BigDecimal("500.00"), dados.get(0).getVlComp());
		assertEquals(CNPJ, dados.get(3).getCnpj());
		assertEquals("05", dados.get(3).getNumCampo());
		assertNull(dados.get(3).getCodComp());
	}
}
