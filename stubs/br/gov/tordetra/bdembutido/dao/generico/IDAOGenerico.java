// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.dao.generico;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.iterador.paginacao.IIteradorPaginas;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.ParametrosOrdenacao;

import java.util.List;

/**
 * DAO de uma classe anotada com Tabela e Campo.
 */
public interface IDAOGenerico<T> {

	void inserirObjeto(T objeto) throws ExcecaoBanco;

	/**
	 * Remove as linhas que atendem a todos os filtros; sem filtros, remove todas.
	 */
	void removerObjeto(List<ParametroFiltro> filtros) throws ExcecaoBanco;

	List<T> selecionarTodosOsObjetos() throws ExcecaoBanco;

	IIteradorPaginas<T> selecionarObjetosComFiltroEPaginacao(List<ParametroFiltro> filtros, long pagina) throws ExcecaoBanco;

	/**
	 * Linhas que atendem a todos os filtros e a ao menos um dos filtrosOu, em paginas de
	 * tamanhoPagina a partir da pagina informada, ate o limite de linhas, na ordem pedida. Os nulos
	 * nao restringem.
	 */
	IIteradorPaginas<T> selecionarObjetosComPaginacao(Long pagina, Integer tamanhoPagina, List<ParametroFiltro> filtros, List<ParametroFiltro> filtrosOu,
			Integer limite, List<ParametrosOrdenacao> ordenacoes) throws ExcecaoBanco;
}
