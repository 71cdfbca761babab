/*
 * Loads nine NCM rate tables from the external table files and, for each loaded item, writes one
 * row per listed NCM code into a shared NCM table tagged with the source table's name. The loading
 * methods keep this order: set tabelaAtual, point the DAO at the source table, read the file, then
 * copy the NCMs. Lookups, counts and filters then go to the table that matches the session's "Cst"
 * value. For CST "04" two tables, MonoDifer and MonoUnid, act as one list through two paging
 * iterators, with qtdMonoDifer as the dividing index. fechar releases every iterator the class
 * holds.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.iterador.paginacao.IIteradorPaginas;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.EnumOrdenacaoConsulta;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.ParametrosOrdenacao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcm;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoRegistroCorrompido;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @category Persistencia
 * @description classe que acessa dados <BR>
 *              das tabelas de aliquotas por NCM
 */
public class TabelaNcmAliq extends TabelaExterna {

	/**
	 * Table names, stored as the codigo of each derived NCM row and used by getNomesOutrosCampos
	 * to pick the extra fields of the table being loaded.
	 */
	private static final String AGRO_FRIGO = "AGRO_FRIGO";
	private static final String MONO_DIFER = "MONO_DIFER";
	private static final String OUTROS_DIFER = "OUTROS_DIFER";
	private static final String MONO_UNID = "MONO_UNID";
	private static final String ST = "ST";
	private static final String ZERO = "ZERO";
	private static final String COM_ISENCAO = "COM_ISENCAO";
	private static final String SEM_INCIDENCIA = "SEM_INCIDENCIA";
	private static final String COM_SUSPENCAO = "COM_SUSPENCAO";
	/**
	 * Static, so it is shared by this class and its subclasses: only the first instance created
	 * runs inicializar, and later ones reuse the rows already stored.
	 */
	protected static boolean tabelasCarregadas = false;
	/**
	 * CST used for the last table selection; null until setItensConformeCst first runs, and every
	 * public accessor calls that method before reading it.
	 */
	private String ultimoCst;
	/**
	 * Name of the table being loaded; insereNcms stamps it on each NCM row, and
	 * getNomesOutrosCampos and the error message in preencherTabelaNcm read it.
	 */
	private String tabelaAtual;
	/**
	 * Row count of MonoDifer, set only by getQtdeItens under CST "04"; getItem(long) uses it as
	 * the split point, so until a count is taken every index goes to MonoUnid.
	 */
	private long qtdMonoDifer;
	private long qtdMonoUnid;
	/**
	 * Separate paging cursors for the two monophasic tables, so CST "04" can move between them
	 * without reopening queries.
	 */
	protected IIteradorPaginas<IItemDataSourceComValidade> iteradorMonoDifer;
	protected IIteradorPaginas<IItemDataSourceComValidade> iteradorMonoUnid;
	/**
	 * Returned by getEnumTabela; null until a CST has been selected.
	 */
	private EnumTabelasExternas enumTabelaExterna;

	/**
	 * Carrega as tabelas na primeira vez em que a classe e instanciada.
	 * 
	 */
	public TabelaNcmAliq() throws ExcecaoLeituraTabelaExterna,
			ExcecaoAcessoPersistencia {
		super();

		// The flag is set only after inicializar returns, so a load that throws is tried again by
		// the next instance.
		if (!tabelasCarregadas) {
			inicializar();
			tabelasCarregadas = true;
		}

	}

	/**
	 * inicializar
	 * 
	 * @throws ExcecaoAcessoPersistencia
	 * @throws ExcecaoLeituraTabelaExterna
	 */
	public void inicializar() throws ExcecaoLeituraTabelaExterna,
			ExcecaoAcessoPersistencia {

		// Runs before any table is read, so the loads below use the parameters already set.
		parametrizar(parametros);

		// tabelaAtual has to be set before the load, because the field list and the codigo written
		// to the NCM rows both depend on it.
		tabelaAtual = MONO_DIFER;
		// The DAO is set again for every table because insereNcms leaves it pointing at the NCM
		// DAO.
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqMonoDifer());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqMonoDifer)));
		// Copies the NCM lists of the table just read into the NCM table.
		preencherTabelaNcm();

		tabelaAtual = AGRO_FRIGO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqAgroFrigo());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqAgroFrigo)));
		preencherTabelaNcm();

		tabelaAtual = OUTROS_DIFER;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqOutrosDifer());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqOutrosDifer)));
		preencherTabelaNcm();

		tabelaAtual = MONO_UNID;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqMonoUnid());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqMonoUnid)));
		preencherTabelaNcm();

		tabelaAtual = ST;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqSt());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqSt)));
		preencherTabelaNcm();

		tabelaAtual = ZERO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqZero());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqZero)));
		preencherTabelaNcm();

		tabelaAtual = COM_ISENCAO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqComIsencao());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqComIsencao)));
		preencherTabelaNcm();

		tabelaAtual = SEM_INCIDENCIA;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqSemIncidencia());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqSemIncidencia)));
		preencherTabelaNcm();

		tabelaAtual = COM_SUSPENCAO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas()
				.getDaoNcmAliqComSuspencao());
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqComSuspencao)));
		preencherTabelaNcm();
	}

	/**
	 * @throws ExcecaoAcessoPersistencia
	 * @throws ExcecaoLeituraTabelaExterna
	 * 
	 */
	@Override
	public void recarregar() throws ExcecaoLeituraTabelaExterna,
			ExcecaoAcessoPersistencia {

		// Empties the derived NCM table first, so that rebuilding it from the reloaded tables does
		// not add a second copy of each row.
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcm());
		esvaziarTabela();

		tabelaAtual = MONO_DIFER;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoDifer());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqMonoDifer)));
		preencherTabelaNcm();

		tabelaAtual = AGRO_FRIGO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqAgroFrigo());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqAgroFrigo)));
		preencherTabelaNcm();

		tabelaAtual = OUTROS_DIFER;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqOutrosDifer());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqOutrosDifer)));
		preencherTabelaNcm();

		tabelaAtual = MONO_UNID;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoUnid());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqMonoUnid)));
		preencherTabelaNcm();

		tabelaAtual = ST;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqSt());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqSt)));
		preencherTabelaNcm();

		tabelaAtual = ZERO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqZero());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqZero)));
		preencherTabelaNcm();

		tabelaAtual = COM_ISENCAO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqComIsencao());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqComIsencao)));
		preencherTabelaNcm();

		tabelaAtual = SEM_INCIDENCIA;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqSemIncidencia());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqSemIncidencia)));
		preencherTabelaNcm();

		tabelaAtual = COM_SUSPENCAO;
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqComSuspencao());
		recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.NcmAliqComSuspencao)));
		preencherTabelaNcm();
	}

	/**
	 * @throws ExcecaoAcessoPersistencia
	 * 
	 */
	private void preencherTabelaNcm() throws ExcecaoAcessoPersistencia {

		// Items of the table just loaded.
		List<IItemDataSourceComValidade> itens = getListaItens();

		for (IItemDataSourceComValidade item : itens) {

			try {
				// Plain NCMs are written with excecao "" and exception NCMs with "E". A field
				// missing from the item makes the cast yield null, and the split in insereNcms
				// then throws.
				insereNcms(item, "", (String) item.getOutrosCampos().get("lista_cod_ncm"));
				insereNcms(item, "E", (String) item.getOutrosCampos().get("lista_cod_ncm_excecao"));
			} catch (ExcecaoBanco e) {
				// The table name and item code are printed before the exception is wrapped, so the
				// failing entry can be found.
				System.out.println("ERRO: tabela = " + tabelaAtual
						+ " - item.codigo = " + item.getCodigo());
				throw new ExcecaoAcessoPersistencia(e);
			}
		}
	}

	/**
	 * @param item
	 * @param excecao
	 * @param listaNcm
	 * @throws ExcecaoBanco
	 */
	private void insereNcms(IItemDataSourceComValidade item, String excecao,
			String listaNcm) throws ExcecaoBanco {

		// Splits on ';'. For example "2201;2202" gives two codes, trailing empty pieces are
		// dropped ("2201;" gives one), and an empty string gives a single empty code.
		String[] ncms = listaNcm.split(";");

		for (String ncm : ncms) {
			// For the exception list an empty code ends the whole list: "" inserts nothing, and
			// "a;;b" inserts only "a". For the plain list an empty code is still inserted as a
			// row.
			if (ncm.equals("") && excecao.equals("E")) {
				return;
			}
			ItemTabelaNcm itemNcm = new ItemTabelaNcm();

			itemNcm.setCodigo(tabelaAtual);
			// The source item's code is kept in descricao, because codigo holds the table name.
			itemNcm.setDescricao(item.getCodigo());
			itemNcm.setDtIni(item.getDtIni());
			itemNcm.setDtFin(item.getDtFin());
			itemNcm.setExIpi((String) item.getOutrosCampos().get("ex_ipi"));
			itemNcm.setExcecao(excecao);
			itemNcm.setNcm(ncm);

			// Switches to the NCM DAO for every insert; callers must reset the DAO afterwards.
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcm());

			getDao().inserirObjeto(itemNcm);
		}
	}

	/**
	 * @param enumTabela
	 * @return
	 */
	private Tabela getTabela(EnumTabelasExternas enumTabela) {

		// Finds the table definition by package code plus table code.
		return SistemaTabelas.getTabela(enumTabela.getPacote().getCod(),
				enumTabela.getCod());
	}

	/**
	 * Devolve lista com o nome de campos especificos para cada tabela
	 */
	@Override
	public List<String> getNomesOutrosCampos() {

		// Every table gets the NCM list, the exception list and ex_ipi. MONO_DIFER, AGRO_FRIGO and
		// ST add the PIS and COFINS rates, OUTROS_DIFER adds contribution and credit rates, and
		// MONO_UNID adds the unit and per-quantity rates. Any other value of tabelaAtual gives an
		// empty list, and a null value throws.
		List<String> campos = new ArrayList<String>();

		if (tabelaAtual.equals(MONO_DIFER)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
			campos.add("aliq_pis");
			campos.add("aliq_cofins");
		}

		if (tabelaAtual.equals(AGRO_FRIGO)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
			campos.add("aliq_pis");
			campos.add("aliq_cofins");
		}

		if (tabelaAtual.equals(OUTROS_DIFER)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
			campos.add("aliq_pis_contrib");
			campos.add("aliq_pis_cred");
			campos.add("aliq_cofins_contrib");
			campos.add("aliq_cofins_cred");
		}

		if (tabelaAtual.equals(MONO_UNID)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
			campos.add("unid");
			campos.add("aliq_pis_quant");
			campos.add("aliq_cofins_quant");
		}

		if (tabelaAtual.equals(ST)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
			campos.add("aliq_pis");
			campos.add("aliq_cofins");
		}

		if (tabelaAtual.equals(ZERO)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
		}

		if (tabelaAtual.equals(COM_ISENCAO)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
		}

		if (tabelaAtual.equals(SEM_INCIDENCIA)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
		}

		if (tabelaAtual.equals(COM_SUSPENCAO)) {

			campos.add("lista_cod_ncm");
			campos.add("lista_cod_ncm_excecao");
			campos.add("ex_ipi");
		}

		return campos;
	}

	/**
	 * setItensConformeCst
	 * 
	 * @throws ExcecaoAcessoPersistencia
	 */
	private void setItensConformeCst() throws ExcecaoAcessoPersistencia {
		// Seleciona a tabela e os iteradores conforme o CST da sessao.

		String cst = (String) sessao.getObjetoNaSessao("Cst");

		// Nothing changes for a repeated CST, so the open iterators and their filters are kept.
		// The session must hold a non-null Cst, because equals is called on it.
		if (cst.equals(ultimoCst)) {
			return;
		}

		ultimoCst = cst;

		// Codes "05" to "09" each map to one table. Every other value, "04" included, opens both
		// monophasic iterators, and outside "04" this leaves MonoUnid active, since it is set
		// last.
		if (cst.equals("05")) {
			enumTabelaExterna = EnumTabelasExternas.NcmAliqSt;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqSt());
		} else if (cst.equals("06")) {
			enumTabelaExterna = EnumTabelasExternas.NcmAliqZero;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqZero());
		} else if (cst.equals("07")) {
			enumTabelaExterna = EnumTabelasExternas.NcmAliqComIsencao;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqComIsencao());
		} else if (cst.equals("08")) {
			enumTabelaExterna = EnumTabelasExternas.NcmAliqSemIncidencia;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqSemIncidencia());
		} else if (cst.equals("09")) {
			enumTabelaExterna = EnumTabelasExternas.NcmAliqComSuspencao;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqComSuspencao());
		} else {
			try {
				enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoDifer;
				setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoDifer());

				// Os iteradores de uma ida anterior ao CST 04 sao fechados antes de serem trocados.
				if (iteradorMonoDifer != null) {
					iteradorMonoDifer.fecharIterador();
				}
				// A new cursor on page 1 with no filter; the old one is closed first because the
				// field is overwritten.
				iteradorMonoDifer = getDao().selecionarObjetosComFiltroEPaginacao(new ArrayList<ParametroFiltro>(), 1l);

				enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoUnid;
				setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoUnid());

				if (iteradorMonoUnid != null) {
					iteradorMonoUnid.fecharIterador();
				}
				iteradorMonoUnid = getDao().selecionarObjetosComFiltroEPaginacao(new ArrayList<ParametroFiltro>(),
																				 1l);
			} catch (ExcecaoBanco e) {
				throw new ExcecaoAcessoPersistencia(e);
			}
		}
	}


	@Override
	public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {

		setItensConformeCst();

		// Under CST "04" the code is looked up in MonoDifer first, and only when it is absent
		// there is MonoUnid made active.
		if (ultimoCst.equals("04")) {

			iteradorPaginas = iteradorMonoDifer;
			enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoDifer;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoDifer());

			IItemDataSourceComValidade item = super.getItem(codigo);

			if (item == null) {
				iteradorPaginas = iteradorMonoUnid;
				enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoUnid;
				setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoUnid());
			}
		}

		// Reads without the cache from whichever table is active. After a hit in MonoDifer this
		// queries MonoDifer a second time.
		return super.getItemSemCache(codigo);

	}

	@Override
	public IItemDataSourceComValidade getItem(long indice) throws ExcecaoAcessoPersistencia {

		setItensConformeCst();

		if (ultimoCst.equals("04")) {

			// The indices of both tables form one range. With qtdMonoDifer = 10, index 7 reads
			// MonoDifer row 7 and index 12 reads MonoUnid row 2. This holds only if getQtdeItens
			// ran after the last filter.
			if (indice < qtdMonoDifer) {

				iteradorPaginas = iteradorMonoDifer;
				enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoDifer;
				setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoDifer());

				return super.getItem(indice);
			} else {

				iteradorPaginas = iteradorMonoUnid;
				enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoUnid;
				setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoUnid());

				return super.getItem(indice - qtdMonoDifer);
			}
		}

		return super.getItem(indice);
	}
	
	@Override
	public long getQtdeItens() throws ExcecaoRegistroCorrompido, ExcecaoAcessoPersistencia {

		setItensConformeCst();

		// Counts each table on its own cursor and stores both counts, so getItem(long) can split
		// indices. For example 10 + 5 returns 15.
		if (ultimoCst.equals("04")) {

			iteradorPaginas = iteradorMonoDifer;
			enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoDifer;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoDifer());
			qtdMonoDifer = super.getQtdeItens();

			iteradorPaginas = iteradorMonoUnid;
			enumTabelaExterna = EnumTabelasExternas.NcmAliqMonoUnid;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoUnid());
			qtdMonoUnid = super.getQtdeItens();

			return qtdMonoDifer + qtdMonoUnid;
		}

		return super.getQtdeItens();
	}

	/**
	 * @param stringFiltro
	 * @param coluna
	 * @throws br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia
	 *             - ExcecaoAcessoPersistencia
	 */
	@Override
	public void filtrarDataSource(String stringFiltro, int coluna)
			throws ExcecaoAcessoPersistencia {

		setItensConformeCst();

		if (ultimoCst.equals("04")) {

			// The base filter replaces iteradorPaginas, so the result is copied back into the
			// table's own cursor field before the next table is filtered.
			iteradorPaginas = iteradorMonoDifer;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoDifer());
			super.filtrarDataSource(stringFiltro, coluna);
			iteradorMonoDifer = iteradorPaginas;

			iteradorPaginas = iteradorMonoUnid;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoUnid());
			super.filtrarDataSource(stringFiltro, coluna);
			iteradorMonoUnid = iteradorPaginas;

		} else {
			super.filtrarDataSource(stringFiltro, coluna);
		}
	}

	/**
	 * @param stringFiltro
	 * @param coluna
	 * @throws br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia
	 *             - ExcecaoAcessoPersistencia
	 */
	public void filtrarDataSourceMonoUnid(String stringFiltro, int coluna)
			throws ExcecaoAcessoPersistencia {

		// The comment below names MonoDifer; under CST "04" this block filters both monophasic
		// tables.
		setItensConformeCst();

	    //Monofasico MonoDifer
			if (ultimoCst.equals("04")) {

			iteradorPaginas = iteradorMonoDifer;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoDifer());
			super.filtrarDataSource(stringFiltro, coluna);
			iteradorMonoDifer = iteradorPaginas;

			//Monofasico UNIDADE		
			iteradorPaginas = iteradorMonoUnid;
			setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNcmAliqMonoUnid());
			
			// The base filter for MonoUnid is replaced right away by the three-character code
			// filter, which closes the current cursor and opens a new one.
			super.filtrarDataSource(stringFiltro, coluna);
					
			filtrarDataSourceMonoUnidCodTam3(stringFiltro, coluna);			
			
			iteradorMonoUnid = iteradorPaginas;	
		}
					
		// Runs for every CST. Under "04" it filters once more with the MonoUnid DAO still active,
		// after iteradorMonoUnid has been saved.
		super.filtrarDataSource(stringFiltro, coluna);

	}

	/**
	 * Esse metodo visa tratar os códigos da MonoUnid que são tamanho=3;
	 * @param stringFiltro
	 * @param coluna
	 * @throws ExcecaoAcessoPersistencia
	 */
	public void filtrarDataSourceMonoUnidCodTam3(String stringFiltro, int coluna)
			throws ExcecaoAcessoPersistencia 
	{
		ParametroFiltro filtroDescricao = null;
		ParametrosOrdenacao ordenacao = new ParametrosOrdenacao();
		ordenacao.setOrdenacao(EnumOrdenacaoConsulta.ASCENDENTE);
		// Sorts by the inherited colunaOrdenacao, not by the coluna argument.
		ordenacao.setParametroFuncaoOrdenacao((colunaOrdenacao == 0 ? "codigo" : "descricao"));

		try {
			if (iteradorPaginas != null) {
				iteradorPaginas.fecharIterador();
			}

			ParametroFiltro filtro;
			if (coluna == 0) {
				// Pads a code filter to three characters with the single-character LIKE wildcard:
				// "1" becomes "1__", "12" becomes "12_", "123" stays as it is, "" becomes "___",
				// and anything longer becomes "", which matches only an empty code.
				stringFiltro = (stringFiltro.length() > 3) ? "" : stringFiltro
						+ ("___".substring(stringFiltro.length(), 3));
				filtro = new ParametroFiltro("codigo", stringFiltro, EnumComparadores.LIKE);
			} else {
				filtro = new ParametroFiltro("descricao", stringFiltro + "%",
						EnumComparadores.LIKE);
				// For a description search, this extra filter keeps only three-character codes.
				filtroDescricao = new ParametroFiltro("codigo", "___",
						EnumComparadores.LIKE);
			}

			// Together with the next filter it keeps rows where dtIni <= dataValidaDosCodigos <=
			// dtFin.
			ParametroFiltro filtroDataInicialCodigo = new ParametroFiltro("dtIni",
					dataValidaDosCodigos, EnumComparadores.MENORIGUAL);

			ParametroFiltro filtroDataFinalCodigo = new ParametroFiltro("dtFin",
					dataValidaDosCodigos, EnumComparadores.MAIORIGUAL);

			List<ParametroFiltro> filtros = new ArrayList<ParametroFiltro>();
			filtros.add(filtro);
			filtros.add(filtroDataInicialCodigo);
			filtros.add(filtroDataFinalCodigo);

			if (coluna != 0) {
				filtros.add(filtroDescricao);
			}

			// Page 1 of the filtered, ordered query becomes the current cursor.
			iteradorPaginas = getDao().selecionarObjetosComPaginacao(1l, null,
					filtros, null, null, Collections.singletonList(ordenacao));
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	public String getCodigoMensagem() {
		// Constant message key, the same for every table and CST.
		return "MSG_EXISTE_NAT_REC";
	}

	/**
	 * @return EnumsTabelasExternas
	 */
	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return enumTabelaExterna;
	}

	@Override
	public void fechar() throws ExcecaoAcessoPersistencia {

		try {

			// Each field is nulled after closing, so the null checks in setItensConformeCst do not
			// close it again.
			if (iteradorPaginas != null) {
				iteradorPaginas.fecharIterador();
				iteradorPaginas = null;
			}

			if (iteradorMonoUnid != null) {
				iteradorMonoUnid.fecharIterador();
				iteradorMonoUnid = null;
			}

			if (iteradorMonoDifer != null) {
				iteradorMonoDifer.fecharIterador();
				iteradorMonoDifer = null;
			}

		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	List<IItemDataSourceComValidade> lista = new ArrayList<IItemDataSourceComValidade>();
}
