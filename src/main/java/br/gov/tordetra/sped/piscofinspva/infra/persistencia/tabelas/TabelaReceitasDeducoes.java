/*
 * Merges the revenue table and the deductions/exclusions table into one lazily created shared
 * instance: recarregar empties the DAO once and fills it from both source files. Filtering and
 * listing narrow rows by the activity indicator and the NUM_CAMPO of register objects held in the
 * inherited session, so results depend on what the session holds at call time. getItem records
 * both source tables as used in validation before delegating the lookup.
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

/**
 * Implementação de um repositório de tabela externa utilizando o DataSource
 * 
 */
@SuppressWarnings("serial")
public class TabelaReceitasDeducoes extends TabelaExterna {

	private static TabelaReceitasDeducoes singleton;
	/**
	 * This field is set only by getItem and is left at DeducoesExclusoes afterwards. It is null
	 * before the first lookup.
	 */
	private EnumTabelasExternas enumTabelasExternas;
	/**
	 * Five extra columns per item. getItensConformeNumCampo reads ind_ativ and tipo_deduc from
	 * each item's map under these names.
	 */
	private List<String> outrosCampos = new ArrayList<String>(); 

    public synchronized static TabelaReceitasDeducoes getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if(singleton == null) {
            singleton = new TabelaReceitasDeducoes();
        }
        return singleton;
    }
    
    /**
     * The column names are registered before recarregar loads any rows.
     */
    private TabelaReceitasDeducoes() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        outrosCampos.add("ind_ativ");
        outrosCampos.add("ind_ajuste");
        outrosCampos.add("grupo");
        outrosCampos.add("ind_outros");
        outrosCampos.add("tipo_deduc");
        recarregar();
    }
    
    /**
     * The DAO is emptied once, then filled from the revenue file and then from the deductions
     * file, so both sets end up in the same DAO.
     */
    public void recarregar() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoReceitasDeducoes());
        esvaziarTabela();
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.Receitas)));
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.DeducoesExclusoes)));
    }
    
    private Tabela getTabela(EnumTabelasExternas enumTabela){
        return SistemaTabelas.getTabela(enumTabela.getPacote().getCod(), enumTabela.getCod());
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_COD_DET_I200";
    }

	protected EnumTabelasExternas getEnumTabela(){
		return enumTabelasExternas;
	}

	public List<String> getNomesOutrosCampos() {
		return Collections.unmodifiableList(outrosCampos);
	}

	public void filtrarDataSource(String stringFiltro, int coluna) throws ExcecaoAcessoPersistencia  {

		try {
			List<ParametroFiltro> filtros = new ArrayList<ParametroFiltro>();
			ParametrosOrdenacao ordenacao = new ParametrosOrdenacao();
			ordenacao.setOrdenacao(EnumOrdenacaoConsulta.ASCENDENTE);
			// The sort column follows the inherited colunaOrdenacao: 0 sorts by code, anything
			// else by description; the coluna argument only picks the filtered column.
			ordenacao.setParametroFuncaoOrdenacao(colunaOrdenacao == 0?"codigo":"descricao");
			// The previous paging iterator is closed before being replaced.
			if (iteradorPaginas!=null) {
				iteradorPaginas.fecharIterador();
			}

			// Prefix search on the chosen column: "3" becomes LIKE "3%".
			if (coluna==0) {
				filtros.add(new ParametroFiltro("codigo", stringFiltro + "%", EnumComparadores.LIKE));
			} else {
				filtros.add(new ParametroFiltro("descricao", stringFiltro + "%", EnumComparadores.LIKE));
			}
			// When an I010 register is in the session, only rows whose indAtiv contains its
			// IND_ATIV value match. A missing field gives the pattern "%%", which matches any
			// non-null value.
			Registro registro = (Registro) sessao.getObjetoNaSessao("RegistroI010");
			if (registro != null) {
				Campo indAtiv = registro.getCampo("IND_ATIV");
				String strIndAtiv = indAtiv != null ? indAtiv.getValor() : "";

				filtros.add(new ParametroFiltro("indAtiv", "%" + strIndAtiv + "%", EnumComparadores.LIKE));
			}
			
    		// The NUM_CAMPO of an I200 register picks the deduction type: the specific code needs
    		// tipoDeduc "E", the general code needs "G", and the revenue code needs tipoDeduc to
    		// be null. Any other value adds no type filter.
    		registro = (Registro) sessao.getObjetoNaSessao("RegistroI200");
    		if (registro != null) {
    			Campo numCampo = registro.getCampo("NUM_CAMPO");
    			String strNumCampo = numCampo != null ? numCampo.getValor() : "";
    			
    			if (strNumCampo.equals(EnumTipoDeducoesReceitas.ESPECIFICAS.getCodigo())) {
    				filtros.add(new ParametroFiltro("tipoDeduc", "E", EnumComparadores.IGUAL));
				} else if (strNumCampo.equals(EnumTipoDeducoesReceitas.GERAIS.getCodigo())) {
    				filtros.add(new ParametroFiltro("tipoDeduc", "G", EnumComparadores.IGUAL));
				} else if (strNumCampo.equals(EnumTipoDeducoesReceitas.RECEITA.getCodigo())) {
					filtros.add(new ParametroFiltro("tipoDeduc", null, EnumComparadores.NULO));
				}
			}
			
			// With a reference date set, rows must satisfy dtIni <= date <= dtFin.
			if (dataValidaDosCodigos != null) {
				filtros.add(new ParametroFiltro("dtIni", dataValidaDosCodigos, EnumComparadores.MENORIGUAL));
				filtros.add(new ParametroFiltro("dtFin", dataValidaDosCodigos, EnumComparadores.MAIORIGUAL));
			}
			// The query starts at page 1 in ascending order. A database error becomes
			// ExcecaoAcessoPersistencia.
			iteradorPaginas = getDao().selecionarObjetosComPaginacao(1l, null, filtros, null, null, Collections.singletonList(ordenacao));
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	// Insere no registro as tabelas consultadas na validação
	@Override
	public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {
		// Each assignment feeds the inherited code and package lookups for one source table, so
		// both tables get registered. The field ends on DeducoesExclusoes.
		enumTabelasExternas = EnumTabelasExternas.Receitas;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		enumTabelasExternas = EnumTabelasExternas.DeducoesExclusoes;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		return super.getItem(codigo);
	}
	
	/**
	 * Retorna uma lista de itens conforme o registro I200. Por exemplo, deduções específicas deverão trazer somente os itens específicos.
	 * 
	 * @param numCampo
	 * @param indAtividade
	 * @return List
	 * @throws ExcecaoAcessoPersistencia
	 */
	public List<IItemDataSourceComValidade> getItensConformeNumCampo(String numCampo, String indAtividade) throws ExcecaoAcessoPersistencia {
		List<IItemDataSourceComValidade> listaRetorno = new ArrayList<IItemDataSourceComValidade>();

		// This is the code prefix a row must have. An empty numCampo gives "", which every code
		// starts with; the revenue code gives "R"; any other value gives "D".
		String filtro = "";
		if (Campo.verificaVazio(numCampo)) {
			filtro = "";
		} else if (numCampo.equals(EnumTipoDeducoesReceitas.RECEITA.getCodigo())) {
			filtro = "R";
		} else {
			filtro = "D";
		}
		
		// The activity indicator comes first from the session's I010 register and otherwise from
		// the indAtividade argument. "NADA" remains only when neither supplies a value. A register
		// lacking IND_ATIV yields "", which every ind_ativ contains.
		Registro registro = (sessao != null) ? ((Registro) sessao.getObjetoNaSessao("RegistroI010")) : null;
		String strIndAtiv = "NADA";
    	if (registro != null) {
			Campo indAtiv = registro.getCampo("IND_ATIV");
			strIndAtiv = indAtiv != null ? indAtiv.getValor() : "";
		} else if (!UtilString.verificaVazio(indAtividade)) {
			strIndAtiv = indAtividade;
		}

    	// Scans the in-memory item list instead of querying the DAO. An item passes only if its
    	// ind_ativ contains the indicator, its tipo_deduc suits numCampo, and its code starts with
    	// the prefix.
    	for (IItemDataSourceComValidade item : this.getListaItens()) {
       		// Verificar ind_ativ
    		if (!item.getOutrosCampos().get("ind_ativ").toString().contains(strIndAtiv)) {
    			continue;
    		}
    		
    		Object o = item.getOutrosCampos().get("tipo_deduc");
    		
			// A missing tipo_deduc counts as "", which is what the revenue code requires. With the
			// general code, an item whose tipo_deduc is "E" is skipped, while one with "G" and a
			// code starting with "D" is kept.
			String tipoDeduc = (o != null) ? o.toString() : "";
    		
    		// Verificar outros campos conforme num_campo
    		if ((numCampo.equals(EnumTipoDeducoesReceitas.ESPECIFICAS.getCodigo()) && !tipoDeduc.equals("E")) ||
    				(numCampo.equals(EnumTipoDeducoesReceitas.GERAIS.getCodigo()) && !tipoDeduc.equals("G")) ||
    				(numCampo.equals(EnumTipoDeducoesReceitas.RECEITA.getCodigo()) && !tipoDeduc.equals(""))) {
    			continue;
    		}
    		
    		// Verificar o prefixo do código
    		if (item.getCodigo().startsWith(filtro)) {
    			listaRetorno.add(item);
    		}
    	}
    	
		// The list is empty when nothing matches, and items keep the order of getListaItens.
		return listaRetorno;
	}
	
	
}
