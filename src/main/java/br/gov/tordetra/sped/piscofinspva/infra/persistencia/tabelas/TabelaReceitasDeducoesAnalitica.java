/*
 * Keeps the revenue and deduction group codes from sixteen external source tables (seven revenue
 * groups, nine deduction groups) in one table. It is reached through a lazily created singleton.
 * The constructor sets the extra-field names and then calls recarregar, which picks the DAO and
 * refills the table from each source in turn. filtrarDataSource pages database rows by code or
 * description prefix, the activity indicator held in the session, and a validity date.
 * getItensConformeNumCampo filters the loaded items in memory by code letter and activity, and
 * getItensConformeI200 narrows such a list further by code prefix.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.EnumOrdenacaoConsulta;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.ParametrosOrdenacao;
import br.gov.tordetra.comum.util.UtilString;
import br.gov.tordetra.sped.piscofinspva.dominio.constantes.EnumTipoDeducoesReceitas;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.entidade.Campo;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public class TabelaReceitasDeducoesAnalitica extends TabelaExterna {

	/**
	 * Created on the first getSingleton call. If the constructor throws, it stays null and the
	 * next call tries again.
	 */
	private static TabelaReceitasDeducoesAnalitica singleton;
	/**
	 * Assigned only by getItem, and returned by getEnumTabela. It is null until getItem first
	 * runs, and afterwards holds GruposI300Deducoes_800.
	 */
	private EnumTabelasExternas enumTabelasExternas;
	/**
	 * Names of the five extra columns. Every instance fills this list in its constructor, and
	 * callers get it only as a read-only view.
	 */
	private List<String> outrosCampos = new ArrayList<String>();

	/**
	 * Synchronized so that concurrent first calls build a single instance, and with it run a
	 * single load of all sixteen sources.
	 */
	public static synchronized TabelaReceitasDeducoesAnalitica getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null)
			singleton = new TabelaReceitasDeducoesAnalitica();
		return singleton;
	}
	
	private TabelaReceitasDeducoesAnalitica() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The names are added before parametrizar and recarregar run, so any use of
		// getNomesOutrosCampos during loading sees all five.
		outrosCampos.add("ind_ativ");
		outrosCampos.add("ind_ajuste");
		outrosCampos.add("grupo");
		outrosCampos.add("sub_grupo");
		outrosCampos.add("ind_outros");
		parametrizar(parametros);
		recarregar();
	}
	
	@Override
	public void recarregar() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The DAO is fetched again on every reload rather than passed to super, so each reload
		// uses whatever the persistence factory currently returns.
		setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoReceitasDeducoesAnalitica());
		
		// Runs before any fill, so a reload repopulates the table from the sixteen sources instead
		// of adding to the rows already there.
		esvaziarTabela();
		
		// Each group is resolved to its table descriptor and then to that table's path. Revenue
		// groups 100 to 700 load first, then deduction groups 000 to 800.
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Receitas_100)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Receitas_200)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Receitas_300)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Receitas_400)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Receitas_500)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Receitas_600)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Receitas_700)));
		
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_000)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_100)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_200)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_300)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_400)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_500)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_600)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_700)));
		preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.GruposI300Deducoes_800)));
	}
	
	/**
	 * Looks the table up by the package code and table code that the enum constant carries.
	 */
	private Tabela getTabela(EnumTabelasExternas enumTabela) {
		return SistemaTabelas.getTabela(enumTabela.getPacote().getCod(), enumTabela.getCod());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_COMP";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return enumTabelasExternas;
	}
	
	@Override
	public List<String> getNomesOutrosCampos() {
		return Collections.unmodifiableList(outrosCampos);
	}

	@Override
	public void filtrarDataSource(String stringFiltro, int coluna) throws ExcecaoAcessoPersistencia {
		try {
			List<ParametroFiltro> filtros = new ArrayList<ParametroFiltro>();
			ParametrosOrdenacao ordenacao = new ParametrosOrdenacao();
			ordenacao.setOrdenacao(EnumOrdenacaoConsulta.ASCENDENTE);
			// Sorting follows the inherited colunaOrdenacao, while the column to filter on comes
			// from the coluna argument. The two can differ.
			ordenacao.setParametroFuncaoOrdenacao(colunaOrdenacao == 0 ? "codigo" : "descricao");

			// Closes the previous page iterator before it is replaced further down.
			if (iteradorPaginas != null) {
				iteradorPaginas.fecharIterador();
			}
			// Prefix match: for example, stringFiltro "R1" with coluna 0 gives codigo LIKE "R1%".
			// Any coluna other than 0 filters on descricao.
			if (coluna == 0) {
				filtros.add(new ParametroFiltro("codigo", stringFiltro + "%", EnumComparadores.LIKE));
			} else {
				filtros.add(new ParametroFiltro("descricao", stringFiltro + "%", EnumComparadores.LIKE));
			}
			
			// aplicado o filtro do tipo de atividade selecionado
			Registro registro = (Registro) sessao.getObjetoNaSessao("RegistroI010");
			if (registro != null) {
				Campo indAtiv = registro.getCampo("IND_ATIV");
				// With no IND_ATIV field the pattern becomes "%%", which puts no limit on the
				// activity indicator.
				String strIndAtiv = indAtiv != null ? indAtiv.getValor() : "";
				filtros.add(new ParametroFiltro("indAtiv", "%"+strIndAtiv+"%", EnumComparadores.LIKE));
			}
				
			// Keeps only rows whose interval dtIni..dtFin contains the date. With no date set,
			// validity is not filtered.
			if (dataValidaDosCodigos != null) {
				filtros.add(new ParametroFiltro("dtIni", dataValidaDosCodigos, EnumComparadores.MENORIGUAL));
				filtros.add(new ParametroFiltro("dtFin", dataValidaDosCodigos, EnumComparadores.MAIORIGUAL));
			}
			// Asks for the rows starting at page 1, with the filters and the single ascending sort
			// built above.
			iteradorPaginas = getDao().selecionarObjetosComPaginacao(1L, null, filtros, null, null,
					Collections.singletonList(ordenacao));
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
	
	// utilizado para o log de tabelas utilizadas na validacao
	@Override
	public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {
		// Steps enumTabelasExternas through all sixteen groups. Before each step, inserir records
		// the table code and package code derived from the current value. The lookup then runs on
		// the combined table.
		enumTabelasExternas = EnumTabelasExternas.GruposI300Receitas_100;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Receitas_200;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Receitas_300;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Receitas_400;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Receitas_500;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Receitas_600;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());

		enumTabelasExternas = EnumTabelasExternas.GruposI300Receitas_700;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());

		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_000;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_100;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_200;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_300;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_400;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());

		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_500;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_600;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());

		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_700;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		enumTabelasExternas = EnumTabelasExternas.GruposI300Deducoes_800;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		
		return super.getItem(codigo);
	}

	public List<IItemDataSourceComValidade> getItensConformeNumCampo(String numCampo, String indAtividade) throws ExcecaoAcessoPersistencia {
		List<IItemDataSourceComValidade> listaRetorno = new ArrayList<IItemDataSourceComValidade>();
		
		String filtro;
		// The field number picks the code prefix. RECEITA gives "R", and GERAIS or ESPECIFICAS
		// give "D". Any other value gives "", and since every code starts with "", no item is
		// dropped by code.
		if (numCampo.equals(EnumTipoDeducoesReceitas.RECEITA.getCodigo())) {
			filtro = "R";
			
		} else if (numCampo.equals(EnumTipoDeducoesReceitas.GERAIS.getCodigo()) || numCampo.equals(EnumTipoDeducoesReceitas.ESPECIFICAS.getCodigo())) {
			filtro = "D";
			
		} else {
			filtro = "";
		}

		// Reading the session is skipped when there is no session, so a null sessao is tolerated
		// here.
		Registro registro = (sessao != null ? (Registro) sessao.getObjetoNaSessao("RegistroI010") : null);
		// The activity indicator comes from the session's RegistroI010 first, and the
		// indActividade argument is used only when there is no such record. If neither yields a
		// value, the literal "NADA" is kept as the substring to match.
		String strIndAtiv = "NADA";
		if (registro != null) {
			Campo indAtiv = registro.getCampo("IND_ATIV");
			strIndAtiv = indAtiv != null ? indAtiv.getValor() : "";
		} else if (!UtilString.verificaVazio(indAtividade)) {
			strIndAtiv = indAtividade;
		}
		
		// Both tests must pass. For example, with filtro "D" and strIndAtiv "1", an item with code
		// "D10" and ind_ativ "012" is kept.
		for (IItemDataSourceComValidade item : getListaItens()) {
			if (item.getOutrosCampos().get("ind_ativ").toString().contains(strIndAtiv)) {
				if (item.getCodigo().startsWith(filtro)) {
					listaRetorno.add(item);
				}
			}
		}
		return listaRetorno;
	}
	
	public List<IItemDataSourceComValidade> getItensConformeI200(String codCampo, List<IItemDataSourceComValidade> lista) throws ExcecaoAcessoPersistencia {
		List<IItemDataSourceComValidade> listaRetorno = new ArrayList<IItemDataSourceComValidade>();

		// Builds a new list and leaves the input unchanged. An empty codCampo keeps every item.
		for (IItemDataSourceComValidade item : lista) {
			if (item.getCodigo().startsWith(codCampo)) {
				listaRetorno.add(item);
			}
		}
		return listaRetorno;
	}
	
}
