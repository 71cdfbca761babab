/*
 * Checks the DAO for escrituracao records in the master database. It inserts two records, lists
 * them, filters one by nomeBD with paging, then removes each by filter. Only rows whose names
 * start with bdmaster are counted, so records left by other tests do not change the result.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.master.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.iterador.paginacao.IIteradorPaginas;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.ServidorTeste;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(3)
class FabricaDAOMasterTest {

	@BeforeAll
	static void iniciar() throws Exception {
		ServidorTeste.iniciar();
	}

	@Test
	void registraListaFiltraERemoveEscrituracoes() throws Exception {
		IDAOGenerico<Escrituracao> dao = PersistenciaPVA.getSingleton().getFabricaDaoMaster().getDaoEscrituracao();
		// Only nomeBD is set; every other field keeps the entity's default.
		for (String nome : new String[] { "bdmaster1", "bdmaster2" }) {
			Escrituracao escrituracao = new Escrituracao();
			escrituracao.setNomeBD(nome);
			dao.inserirObjeto(escrituracao);
		}
		List<ParametroFiltro> filtro = List.of(new ParametroFiltro("nomeBD", "bdmaster2", EnumComparadores.IGUAL));

		assertEquals(2, dao.selecionarTodosOsObjetos().stream().filter(e -> e.getNomeBD().startsWith("bdmaster")).count());
		IIteradorPaginas<Escrituracao> filtradas = dao.selecionarObjetosComFiltroEPaginacao(filtro, 1);
		assertEquals(1, filtradas.getQuantidadeTotal());
		// idLeiaute is never set in this test, so the "001" read back comes from a default on the
		// entity or DAO side.
		assertEquals("001", filtradas.getObjeto(0).getIdLeiaute());

		// Each removal takes a filter on one name; the count of zero afterwards shows that both
		// rows are gone.
		dao.removerObjeto(filtro);
		dao.removerObjeto(List.of(new ParametroFiltro("nomeBD", "bdmaster1", EnumComparadores.IGUAL)));
		assertEquals(0, dao.selecionarTodosOsObjetos().stream().filter(e -> e.getNomeBD().startsWith("bdmaster")).count());
	}
}
