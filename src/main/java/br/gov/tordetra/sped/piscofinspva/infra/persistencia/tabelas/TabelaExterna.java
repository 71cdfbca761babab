/*
 * Base class for the external lookup tables. Each subclass names its table through getEnumTabela
 * and supplies a DAO, and the constructor verifies the table's metadata before it initializes the
 * parent data source. Rows come from a pipe-delimited ISO-8859-1 file whose path
 * getNomeRecursoDataSource resolves: preencherTabela skips the header, turns each line into an
 * item with extraiItemArquivo and inserts it. Lookups by code go through an LRU cache of 250
 * items, which esvaziarTabela, fechar and a change of validity date in parametrizar clear.
 * filtrarDataSource builds a paged, prefix-filtered query over the same DAO.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenerico;
import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.EnumOrdenacaoConsulta;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.ParametrosOrdenacao;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.FabricaExcecao;
import br.gov.tordetra.vepxml.nucleo.entidade.Campo;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.datasource.TabelaArquivoComValidadeEmBanco;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.LRUMap;

/**
 * A classe foi feita para fazer as manipulações das Tabelas
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class TabelaExterna extends TabelaArquivoComValidadeEmBanco {

	public static final String PREFIXO_PACOTE = "SPEDPISCOFINS_";
	// Keyed by code alone. Past 250 entries the least recently used one is dropped. The
	// synchronized wrapper makes each single get or put atomic, but not the get-then-put sequence
	// in getItem.
	protected Map<Object, IItemDataSourceComValidade> cache = Collections.synchronizedMap(new LRUMap(250));
	// Set by parametrizar from the "validar" entry and true by default.
	private boolean validar = true;

	// getEnumTabela runs here, before the subclass constructor body, so overrides must return a
	// constant and not read subclass fields.
	public TabelaExterna(IDAOGenerico dao) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		Tabela tabela = SistemaTabelas.getTabela(getCodigoPacote(), getCodigoTabela());
		SistemaTabelas.verificarIntegridade(tabela);
		inicializar(dao);
	}

	public TabelaExterna() {
	}

	@Override
	public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {
		// Every call, hit or miss, records this table as used. On a miss, super.getItem does the
		// lookup and its result is stored under the same code.
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		IItemDataSourceComValidade ret = cache.get(codigo);
		if (ret == null) {
			ret = super.getItem(codigo);
			cache.put(codigo, ret);
		}
		return ret;
	}
	
	// Always queries the parent data source and never reads or fills the cache, though usage is
	// still recorded.
	public IItemDataSourceComValidade getItemSemCache(String codigo) throws ExcecaoAcessoPersistencia {
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		return super.getItem(codigo);
	}

	public void recarregar() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The cache is cleared together with the stored rows, so getItem cannot return items from
		// before the reload.
		esvaziarTabela();
		preencherTabela(getNomeRecursoDataSource());
	}

	@Override
	protected void esvaziarTabela() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		cache.clear();
		super.esvaziarTabela();
	}

	protected IItemDataSourceComValidade extraiItemArquivo(String linhaArquivo) {
		// The -1 limit keeps trailing empty fields: "01|Name||" gives four tokens, so a row ending
		// in empty validity columns still reaches the date handling below.
		String[] tokens = linhaArquivo.split("\\|", -1);

		IItemDataSourceComValidade itemTabelaExterna;
		try {
			// Builds the DAO's annotated entity class through its public no-argument constructor.
			// The DAO must be a DaoGenerico, and any cast or reflection failure becomes a system
			// error.
			itemTabelaExterna = (IItemDataSourceComValidade) ((DaoGenerico) getDao()).getClasseAnotada().getConstructor().newInstance();
		} catch (Exception e) {
			throw FabricaExcecao.getExcecaoErroSistema(e);
		}

		// The code is stored untrimmed, while the description and later columns are trimmed.
		itemTabelaExterna.setCodigo(tokens[0]);
		itemTabelaExterna.setDescricao("");
		// Both dates start as null and stay null when the line has no such column.
		itemTabelaExterna.setDtIni(null);
		itemTabelaExterna.setDtFin(null);
		if(tokens.length > 1)
			itemTabelaExterna.setDescricao(tokens[1].trim());

		if (tokens.length > 2) {
			// The start date is moved to day 1 of its month. A null result falls back to a fixed
			// default date.
			itemTabelaExterna.setDtIni(setDiaParaInicioDoMes(tokens[2].trim()));
			if (itemTabelaExterna.getDtIni() == null) {
				itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date("01010000"));
			}
		}

		if (tokens.length > 3) {
			// The end date is moved to the last day of its month, with the same kind of fixed
			// fallback.
			itemTabelaExterna.setDtFin(setDiaParaFimDoMes(tokens[3].trim()));
			if (itemTabelaExterna.getDtFin() == null) {
				itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date("31129999"));
			}
		}

		if (tokens.length > 4) {
			Map<String, Object> outrosCampos = new HashMap<String, Object>();
			for (int i = 4; i < tokens.length; i++) {
				// Column i is named by entry i-4 of getNomesOutrosCampos. A subclass whose file
				// has extra columns must override it with at least that many names, because the
				// default empty list makes any fifth column throw IndexOutOfBoundsException.
				outrosCampos.put(getNomesOutrosCampos().get(i - 4), tokens[i].trim());
			}
			itemTabelaExterna.setOutrosCampos(outrosCampos);
		}
		return itemTabelaExterna;
	}

	/**
	 * Metodo responsavel por validar se a data eh vazia, e atribui o inicio do mês.
	 * 
	 * @param data
	 * @return
	 */
	protected Date setDiaParaInicioDoMes(String data) {
		// Example: "15032020" becomes "01032020" before conversion. Text that Campo.verificaVazio
		// flags returns null, and the caller then applies its fallback.
		if (!Campo.verificaVazio(data)) {
			return UtilData.converterDataSped2Date("01" + data.substring(2));
		}
		return null;
	}

	/**
	 * Metodo responsavel por setar a data do fim, e atribui o ultimo dia do mês.
	 * 
	 * @param data
	 * @return
	 */
	protected Date setDiaParaFimDoMes(String data) {
		Date dataFinal = UtilData.converterDataSped2Date(data);
		if (dataFinal != null) {
			// Busca o ultimo dia do mês e concatena para o campo dt_fin.
			Calendar calendario = Calendar.getInstance();
			Calendar calendarDataAtual = Calendar.getInstance();
			calendarDataAtual.setTime(dataFinal);

			// calendario starts from the current moment, so the result keeps the current time of
			// day; only year, month and day are replaced. Example: "15022024" gives month index 1
			// of 2024, ultimoDiaMes returns 29, and the date becomes 29/02/2024.
			calendario.set(Calendar.MONTH, calendarDataAtual.get(Calendar.MONTH));
			calendario.set(Calendar.YEAR, calendarDataAtual.get(Calendar.YEAR));
			int dia = ultimoDiaMes(calendarDataAtual.get(Calendar.YEAR), calendarDataAtual.get(Calendar.MONTH));
			calendario.set(Calendar.DAY_OF_MONTH, dia);

			dataFinal = calendario.getTime();
		}
		return dataFinal;
	}
		
	protected abstract EnumTabelasExternas getEnumTabela();

	// The package and table codes both come from getEnumTabela. They identify the table in
	// SistemaTabelas and in TabelasUtilizadasNaValidacao.
	protected String getCodigoPacote() {
		return getEnumTabela().getPacote().getCod();
	}

	protected String getCodigoTabela() {
		return getEnumTabela().getCod();
	}

	protected String getUf() {
		return null;
	}

	public List<String> getNomesOutrosCampos() {
		return new ArrayList<String>();
	}

	public String getNomeRecursoDataSource() {
		EnumTabelasExternas enumTabela = getEnumTabela();
		Tabela tabela = SistemaTabelas.getTabela(enumTabela.getPacote().getCod(), enumTabela.getCod());
		// Returns an empty string when no table metadata is found, which preencherTabela treats as
		// nothing to load.
		return tabela == null ? "" : SistemaTabelas.getCaminho(tabela);
	}

	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			if (!nomeArquivo.equals("")) {
				try (BufferedReader leitor = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// Remove a linha de cabecalho
					leitor.readLine();

					// The first line was the header, so a file holding only a header loads no
					// rows.
					String linhaArquivo = leitor.readLine();
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						getDao().inserirObjeto(itemTabelaExterna);

						// Recebe a proxima linha
						linhaArquivo = leitor.readLine();
					}
				}
			}
		} catch (IOException e) {
			// I/O errors become ExcecaoLeituraTabelaExterna and database errors become
			// ExcecaoAcessoPersistencia, the two exceptions that callers declare.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	/**
	 * Retorna o primeiro dia de um determinado mês de um ano.
	 * 
	 * @param Ano
	 * @param Mes
	 * @return
	 */
	public int primeiroDiaMes(Integer Ano, Integer Mes) {
		// Mes is zero-based, as in Calendar. The Gregorian minimum day is 1 for every month.
		Calendar cal = new GregorianCalendar(Ano, Mes, 1);
		return cal.getActualMinimum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Retorna o ultimo dia de um determinado mês de um ano.
	 * 
	 * @param Ano
	 * @param Mes
	 * @return
	 */
	public int ultimoDiaMes(Integer Ano, Integer Mes) {
		// Example: ultimoDiaMes(2023, 1) is 28 and ultimoDiaMes(2024, 1) is 29, since 1 is
		// February in Calendar's zero-based months.
		Calendar cal = new GregorianCalendar(Ano, Mes, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Metodo que faz o filtro dos codigos nas tabelas externas.
	 * 
	 * @param stringFiltro
	 * @param coluna
	 */
	public void filtrarDataSource(String stringFiltro, int coluna) throws ExcecaoAcessoPersistencia {
		try {
			// preenchendo a ordenacao default
			ParametrosOrdenacao ordenacao = new ParametrosOrdenacao();
			ordenacao.setOrdenacao(EnumOrdenacaoConsulta.ASCENDENTE);
			// The sort column comes from the inherited colunaOrdenacao field, not from the coluna
			// argument: 0 sorts by code, anything else by description.
			ordenacao.setParametroFuncaoOrdenacao(this.colunaOrdenacao == 0 ? "codigo" : "descricao");

			// The previous page iterator is closed before it is replaced, so only one stays open.
			if (iteradorPaginas != null) {
				iteradorPaginas.fecharIterador();
			}

			ParametroFiltro filtro;
			if (coluna == 0) {
				// Prefix match: a stringFiltro of "12" becomes the LIKE pattern "12%".
				filtro = new ParametroFiltro("codigo", stringFiltro + "%", EnumComparadores.LIKE);
			} else {
				filtro = new ParametroFiltro("descricao", stringFiltro + "%", EnumComparadores.LIKE);
			}

			List<ParametroFiltro> filtros = new ArrayList<ParametroFiltro>();
			filtros.add(filtro);

			if (dataValidaDosCodigos != null) {
				// When a validity date is set, only rows with dtIni <= date <= dtFin are kept.
				ParametroFiltro filtroDataInicialCodigo = new ParametroFiltro("dtIni", dataValidaDosCodigos, EnumComparadores.MENORIGUAL);
				ParametroFiltro filtroDataFinalCodigo = new ParametroFiltro("dtFin", dataValidaDosCodigos, EnumComparadores.MAIORIGUAL);
				filtros.add(filtroDataInicialCodigo);
				filtros.add(filtroDataFinalCodigo);
			}

			// Subclasses can override getFiltroFixo; the default keeps codes of 0 or more.
			filtros.add(getFiltroFixo());

			iteradorPaginas = getDao().selecionarObjetosComPaginacao(1L, null, filtros, null, null, Collections.singletonList(ordenacao));
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	protected ParametroFiltro getFiltroFixo() {
		return new ParametroFiltro("codigo", 0, EnumComparadores.MAIORIGUAL);
	}

	@Override
	public void parametrizar(Map<String, Object> configuracoes) {
		// The previous date is kept because super.parametrizar may replace dataValidaDosCodigos.
		Date dataAnterior = dataValidaDosCodigos;

		super.parametrizar(configuracoes);

		// The cache is cleared only when the old and new dates are both set and differ, since
		// entries are keyed by code alone.
		if ((dataValidaDosCodigos != null) && (dataAnterior != null) && (dataValidaDosCodigos.compareTo(dataAnterior) != 0)) {
			this.cache.clear();
		}
		// validar is reset on every call and becomes false only for the exact string "false". A
		// null map or a missing key leaves it true.
		this.validar = true;
		if (configuracoes != null) {
			String strValidar = (String) configuracoes.get("validar");
			if (strValidar != null && strValidar.equals("false")) {
				this.validar = false;
			}
		}

	}

	public boolean isValidar() {
		return this.validar;
	}

	public void fechar() throws ExcecaoAcessoPersistencia {
		try {
			// The cache is cleared only when an iterator was open. With none open, the method does
			// nothing.
			if (iteradorPaginas != null) {
				iteradorPaginas.fecharIterador();
				iteradorPaginas = null;
				if (cache != null) {
					cache.clear();
				}
			}
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
	
	public Map<String, Object> getParametros() {
		return parametros;
	}

}
