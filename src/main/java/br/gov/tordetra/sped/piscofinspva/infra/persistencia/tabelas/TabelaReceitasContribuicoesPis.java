/*
 * Holds the PIS contribution-revenue table as a lazily created shared instance. Construction
 * registers the extra "periodicidade" column, applies the inherited parameters, then loads rows
 * from the file path that the table-update system gives for this table. filtrarDataSource replaces
 * the paging iterator with a fresh prefix-filtered, date-bounded query. getItem records the table
 * as used in validation and then delegates the lookup.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.EnumOrdenacaoConsulta;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.ParametrosOrdenacao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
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
public class TabelaReceitasContribuicoesPis extends TabelaExterna {

	private static TabelaReceitasContribuicoesPis singleton;
	/**
	 * This field stays null until getItem assigns it, so getEnumTabela returns null before the
	 * first lookup.
	 */
	private EnumTabelasExternas enumTabelasExternas;
	/**
	 * Extra column names per item, returned as an unmodifiable view by getNomesOutrosCampos.
	 */
	private List<String> outrosCampos = new ArrayList<String>(); 

    public synchronized static TabelaReceitasContribuicoesPis getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if(singleton == null) {
            singleton = new TabelaReceitasContribuicoesPis();
        }
        return singleton;
    }
    
    private TabelaReceitasContribuicoesPis() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        outrosCampos.add("periodicidade");
     parametrizar(parametros);
        recarregar();
    }
    
    /**
     * The PIS DAO is set first so that emptying and refilling both hit it. Each call drops the
     * existing rows and reloads them from the current file path.
     */
    public void recarregar() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoReceitasContribuicoesPis());
        esvaziarTabela();
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ReceitasContribuicaoPis)));
    }
    
    private Tabela getTabela(EnumTabelasExternas enumTabela){
        return SistemaTabelas.getTabela(enumTabela.getPacote().getCod(), enumTabela.getCod());
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_COD_REC";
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
			// Ordering follows the inherited colunaOrdenacao rather than the coluna argument: 0
			// orders by code, anything else by description.
			ordenacao.setParametroFuncaoOrdenacao(colunaOrdenacao == 0?"codigo":"descricao");
			// The old paging iterator is closed before a new one replaces it.
			if (iteradorPaginas!=null) {
				iteradorPaginas.fecharIterador();
			}

			// Prefix search: with coluna 0, filter "5" becomes code LIKE "5%"; with any other
			// coluna it becomes description LIKE "5%".
			if (coluna==0) {
				filtros.add(new ParametroFiltro("codigo", stringFiltro + "%", EnumComparadores.LIKE));
			} else {
				filtros.add(new ParametroFiltro("descricao", stringFiltro + "%", EnumComparadores.LIKE));
			}
			// With a reference date set, only rows valid on that date pass, meaning dtIni <= date
			// <= dtFin.
			if (dataValidaDosCodigos != null) {
				filtros.add(new ParametroFiltro("dtIni", dataValidaDosCodigos, EnumComparadores.MENORIGUAL));
				filtros.add(new ParametroFiltro("dtFin", dataValidaDosCodigos, EnumComparadores.MAIORIGUAL));
			}
			// The query starts at page 1 in ascending order. ExcecaoBanco is wrapped in
			// ExcecaoAcessoPersistencia.
			iteradorPaginas = getDao().selecionarObjetosComPaginacao(1l, null, filtros, null, null, Collections.singletonList(ordenacao));
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	// Insere no registro a tabela consultada na validação
	@Override
	public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {
		// The field is assigned before the inherited code and package lookups feed the
		// validation-use registration, and only then does the search delegate.
		enumTabelasExternas = EnumTabelasExternas.ReceitasContribuicaoPis;
		TabelasUtilizadasNaValidacao.getSingleton().inserir(getCodigoTabela(), getCodigoPacote());
		return super.getItem(codigo);
	}
	
	
}
