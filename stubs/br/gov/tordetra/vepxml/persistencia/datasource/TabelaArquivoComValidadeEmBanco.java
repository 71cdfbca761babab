// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.datasource;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.iterador.paginacao.IIteradorPaginas;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.EnumOrdenacaoConsulta;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.ParametrosOrdenacao;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.sessao.SessaoVep;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tabela de codigos lida de um arquivo e guardada no banco pelo DAO. As consultas valem para a
 * data dataValidaDosCodigos, que o parametro "dataValidaDosCodigos" (Date ou ddMMyyyy) de
 * parametrizar informa; sem data, vale qualquer item.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class TabelaArquivoComValidadeEmBanco implements IDataSource {

	protected SessaoVep sessao = SessaoVep.getInstancia();
	protected Map<String, Object> parametros;
	protected Date dataValidaDosCodigos;
	protected int colunaOrdenacao = 0;
	protected IIteradorPaginas iteradorPaginas;
	private IDAOGenerico dao;

	protected abstract void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia;

	public abstract String getNomeRecursoDataSource();

	/**
	 * Passa a usar o DAO e carrega nele o arquivo da tabela.
	 */
	protected void inicializar(IDAOGenerico dao) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		setDao(dao);
		recarregarTabela(getNomeRecursoDataSource());
	}

	protected IDAOGenerico getDao() {
		return dao;
	}

	protected void setDao(IDAOGenerico dao) {
		this.dao = dao;
	}

	protected void esvaziarTabela() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			dao.removerObjeto(new ArrayList<ParametroFiltro>());
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	protected void recarregarTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		esvaziarTabela();
		preencherTabela(nomeArquivo);
	}

	public void parametrizar(Map<String, Object> configuracoes) {
		this.parametros = configuracoes;
		Object data = configuracoes == null ? null : configuracoes.get("dataValidaDosCodigos");
		this.dataValidaDosCodigos = data instanceof String ? UtilData.converterDataSped2Date((String) data) : (Date) data;
	}

	public boolean existe(String codigo) throws ExcecaoAcessoPersistencia {
		return getItem(codigo) != null;
	}

	/**
	 * Primeiro item do codigo valido na data configurada.
	 */
	public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {
		List<ParametroFiltro> filtros = filtrosDeValidade();
		filtros.add(new ParametroFiltro("codigo", codigo, EnumComparadores.IGUAL));
		try {
			IIteradorPaginas iterador = dao.selecionarObjetosComPaginacao(1L, 1, filtros, null, 1, null);
			return (IItemDataSourceComValidade) iterador.getObjeto(0);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	public IItemDataSourceComValidade getItem(long indice) throws ExcecaoAcessoPersistencia {
		try {
			return (IItemDataSourceComValidade) getIteradorPaginas().getObjeto(indice);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	public long getQtdeItens() throws ExcecaoAcessoPersistencia {
		try {
			return getIteradorPaginas().getQuantidadeTotal();
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	/**
	 * Itens validos na data configurada, por codigo.
	 */
	public List<IItemDataSourceComValidade> getListaItens() throws ExcecaoAcessoPersistencia {
		try {
			IIteradorPaginas iterador = dao.selecionarObjetosComPaginacao(1L, null, filtrosDeValidade(), null, null, ordenacao(0));
			List<IItemDataSourceComValidade> itens = new ArrayList<IItemDataSourceComValidade>();
			for (long i = 0; i < iterador.getQuantidadeTotal(); i++) {
				itens.add((IItemDataSourceComValidade) iterador.getObjeto(i));
			}
			return itens;
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	/**
	 * Refaz a vista com os itens validos, pelo codigo (coluna 0) ou pela descricao.
	 */
	public void ordenarItens(int coluna) throws ExcecaoAcessoPersistencia {
		colunaOrdenacao = coluna;
		try {
			if (iteradorPaginas != null) {
				iteradorPaginas.fecharIterador();
			}
			iteradorPaginas = dao.selecionarObjetosComPaginacao(1L, null, filtrosDeValidade(), null, null, ordenacao(coluna));
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	protected boolean itemValidoComADataConfigurada(IItemDataSourceComValidade item) {
		return dataValidaDosCodigos == null || ((item.getDtIni() == null || !item.getDtIni().after(dataValidaDosCodigos))
				&& (item.getDtFin() == null || !item.getDtFin().before(dataValidaDosCodigos)));
	}

	private IIteradorPaginas getIteradorPaginas() throws ExcecaoAcessoPersistencia {
		if (iteradorPaginas == null) {
			ordenarItens(colunaOrdenacao);
		}
		return iteradorPaginas;
	}

	private List<ParametroFiltro> filtrosDeValidade() {
		List<ParametroFiltro> filtros = new ArrayList<ParametroFiltro>();
		if (dataValidaDosCodigos != null) {
			filtros.add(new ParametroFiltro("dtIni", dataValidaDosCodigos, EnumComparadores.MENORIGUAL));
			filtros.add(new ParametroFiltro("dtFin", dataValidaDosCodigos, EnumComparadores.MAIORIGUAL));
		}
		return filtros;
	}

	private static List<ParametrosOrdenacao> ordenacao(int coluna) {
		ParametrosOrdenacao ordenacao = new ParametrosOrdenacao();
		ordenacao.setOrdenacao(EnumOrdenacaoConsulta.ASCENDENTE);
		ordenacao.setParametroFuncaoOrdenacao(coluna == 0 ? "codigo" : "descricao");
		return Collections.singletonList(ordenacao);
	}
}
