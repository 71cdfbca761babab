/*
 * Serves a lookup data source over the bookkeeping database through named queries on the injected
 * persistence DAO. parametrizar must run first, because it resolves the record metadata and the
 * code and description field names that the queries and the item mapping depend on. Lookups by
 * code and the item count run one-off queries and close their iterators. Index access, ordering
 * and filtering share one scrollable cursor in scroll: ordenarItens and filtrarDataSource replace
 * it, and fechar releases it. Rows become items that hold only a code and a description.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoRegistroCorrompido;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;
import br.gov.tordetra.vepxml.persistencia.datasource.IDataSource;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;
import br.gov.tordetra.vepxml.persistencia.iterador.IIteradorRegistro;
import br.gov.tordetra.vepxml.persistencia.iterador.IIteradorRegistroScrollable;
import br.gov.tordetra.vepxml.persistencia.querydinamica.EnumComparadores;
import br.gov.tordetra.vepxml.persistencia.querydinamica.FiltroCampoValorComparador;
import br.gov.tordetra.vepxml.persistencia.querydinamica.ParametroCampoValor;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DataSource para dados da VEP no framework
 * 
 */
public class DataSourcePersistenciaPisCofinsVep implements IDataSource {

	/**
	 * The record metadata is resolved in parametrizar and passed to every scrollable query, so the
	 * scroll methods need parametrizar to have run first.
	 */
	protected MetadadosRegistro metadadosRegistro;
	protected String campoCodigo, campoDescricao;
	protected String codMsg;
	protected String parametrosOrdenacao;
	/**
	 * This is the column the lazily created scroll is ordered by; it stays 0 here, so the default
	 * order is by the code field, ascending.
	 */
	protected int colunaOrdenar = 0;
	protected FiltroCampoValorComparador condicao;
	protected long qtdItens;

	@Inject
	protected DescritorEscrituracao descritorEscrituracao;

	@Inject
	protected IPersistencia persistenciaEscrituracao;

	/**
	 * The open cursor shared by getItem(long), ordenarItens, filtrarDataSource and fechar; it is
	 * null until first needed and again after fechar.
	 */
	protected IIteradorRegistroScrollable scroll;

	/**
	 * The configuration keys are read as Strings; a missing key leaves its field null, which later
	 * breaks the item mapping and the ORDER BY text.
	 */
	public void parametrizar(Map<String, Object> configuracoes) {
		metadadosRegistro = this.descritorEscrituracao.getMetadadosRegistro((String) configuracoes.get("registro"));
		campoCodigo = (String) configuracoes.get("campoCodigo");
		campoDescricao = (String) configuracoes.get("campoDescricao");
		codMsg = (String) configuracoes.get("codMsg");

		String strCondicao = (String) configuracoes.get("condicao");
		if (strCondicao != null) {

			// The condition is expected as "field|COMPARATOR|value": part 0 is the field, part 1
			// an EnumComparadores constant name, and part 2 the value. Fewer than three parts
			// throw ArrayIndexOutOfBoundsException, and an unknown comparator name throws
			// IllegalArgumentException.
			String[] temp = strCondicao.split("\\|");
			condicao = new FiltroCampoValorComparador(temp[0], temp[2], EnumComparadores.valueOf(temp[1]));
		}
	}

	 /**
     * {@inheritDoc}
     */
    public boolean existe(String codigo) throws ExcecaoAcessoPersistencia {
        List<ParametroCampoValor> parametros = new ArrayList<ParametroCampoValor>();
       
        // The code is bound to the query parameter named cnpj.
        parametros.add(new ParametroCampoValor("cnpj", codigo));
        
		IIteradorRegistro iRegistro = this.persistenciaEscrituracao.getRegistroDAO().executarPesquisa("QUERY_QTD_VALID_0140_0145", parametros);
		Registro registro = iRegistro.next();
		// The first column of the first row is read as a count; a code exists when that count is
		// above zero, and a non-numeric value throws NumberFormatException.
		boolean retorno = Long.parseLong(registro.getCampo(0).getValor()) > 0;
		iRegistro.fechar();
		return retorno;
   }
   
    /**
     *	{@inheritDoc}
     */
    public String getCodigoMensagem() {
        return codMsg;
    }
    
    /**
     *	{@inheritDoc}
     */
    public Map<String, List<IItemDataSourceComValidade>> getItens() {
        return null;
    }
    
    /**
     *	{@inheritDoc}
     */
    public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {
        // Null or empty codes give null without running a query.
        if (codigo == null || codigo.length() == 0 || codigo.equals("")){
            return null;
        }

        List<ParametroCampoValor> parametros = new ArrayList<ParametroCampoValor>();
        parametros.add(new ParametroCampoValor("cnpj", codigo));
		IIteradorRegistro iRegistro = this.persistenciaEscrituracao.getRegistroDAO().executarPesquisa("QUERY_FIRST_0140_0145", parametros);
        try{
			Registro registro = iRegistro.next();
			// getItemTabelaExterna turns a missing row (null) into a null item.
			return getItemTabelaExterna(registro);
		}finally{
			iRegistro.fechar();
		}
    }
    
    /**
     *	{@inheritDoc}
     */
    public IItemDataSourceComValidade getItem(long indice) throws ExcecaoAcessoPersistencia {
        // O scroll fica aberto para os proximos indices; ordenar, filtrar e fechar o liberam.
        IIteradorRegistroScrollable scroll = getScrollRegistros();
		// On first use, getScrollRegistros opens the cursor ordered by colunaOrdenar, so index
		// positions follow the current sort or filter of the scroll.
		Registro registro = scroll.indice(indice);
		return getItemTabelaExterna(registro);
    }
    /**
     *	Transforma uma registro (Row) na tabela externa em um item para display no componente
     *	que necessitou do uso deste dataSource.
     */
    protected IItemDataSourceComValidade getItemTabelaExterna(Registro registro) {
        // Only the configured code and description fields are copied, so a field name missing from
        // the row fails here.
        if (registro != null) {
            IItemDataSourceComValidade item;
            item = new ItemDataSourceComValidade();
            item.setCodigo(registro.getCampo(this.campoCodigo).getValor());
            item.setDescricao(registro.getCampo(this.campoDescricao).getValor());
            return item;
        }
        return null;
    }
    
    /**
     *	{@inheritDoc}
     */
    public List<IItemDataSourceComValidade> getListaItens() {
        return null;
    }
    
    /**
     *	{@inheritDoc}
     */
    public String getNomeRecursoDataSource() {
        return null;
    }
    
    /**
     *	{@inheritDoc}
     */
    public long getQtdeItens() throws ExcecaoAcessoPersistencia {
        
        // No parameters are sent, so the count comes only from the count query and not from the
        // filter or order of the current scroll.
        List<ParametroCampoValor> parametros = new ArrayList<ParametroCampoValor>();
        try {
			IIteradorRegistro iRegistro = this.persistenciaEscrituracao.getRegistroDAO().executarPesquisa("QUERY_QTD_0140_0145", parametros);
			try{
				Registro registro = iRegistro.next();
				// The count is the first column of the single result row, parsed as a long.
				return Long.parseLong(registro.getCampo(0).getValor());
			}finally{
				iRegistro.fechar();
			}
		} catch (ExcecaoRegistroCorrompido e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
    }
    
    /**
     *	{@inheritDoc}
     */
    public Set<String> obterChaves() {
        return null;
    }
    
    /**
     * {@inheritDoc} 
     */
    public void filtrarDataSource(String stringFiltro, int coluna) throws ExcecaoAcessoPersistencia {
		List<ParametroCampoValor> parametros = new ArrayList<ParametroCampoValor>();
        
    	// The old cursor is closed before it is replaced, so only one stays open.
    	if(this.scroll != null) {
			this.scroll.fechar();
		} 
        
        // Filtered results are always ordered by code, whichever column is filtered.
        this.parametrosOrdenacao = "ORDER BY " + this.campoCodigo + " ASC";

		// barras invertidas escapadas (literal SQL e LIKE) e aspas simples duplicadas para não encerrar o literal SQL
		String filtro = stringFiltro == null ? null : stringFiltro.replace("\\", "\\\\\\\\").replace("'", "''");

		// Column 0 filters on the code field and any other value filters on the description field.
		// For example, with campoCodigo "COD" and the filter "a'b", the clause becomes COD LIKE
		// 'a''b%', a prefix match.
		if(coluna == 0){
			parametros.add(new ParametroCampoValor("campoWithLike", this.campoCodigo + " LIKE '"+filtro+"%'"));
			parametros.add(new ParametroCampoValor("parametrosOrdenacao", this.parametrosOrdenacao));
		}else{
			parametros.add(new ParametroCampoValor("campoWithLike", this.campoDescricao + " LIKE '"+filtro+"%'"));
			parametros.add(new ParametroCampoValor("parametrosOrdenacao", this.parametrosOrdenacao));
		}
		this.scroll = this.persistenciaEscrituracao.getRegistroDAO().selecionarScrollable(this.metadadosRegistro, "QUERY_FILTRA_0140_0145", parametros, 100);
    }
    
    /**
     * Cria o scroll ordenado pela coluna padrão caso ele ainda não exista.
     */
    protected IIteradorRegistroScrollable getScrollRegistros() throws ExcecaoAcessoPersistencia, ExcecaoRegistroCorrompido {
        // The scroll is created only when absent, so an order or filter already applied is kept
        // across getItem(long) calls.
        if(this.scroll == null) {
			ordenarItens(this.colunaOrdenar);
		}
        return this.scroll;
    }
    
    /**
     *	{@inheritDoc}
     */
    public boolean implementaFiltro() {
        return true;
    }
    
	/**
     * {@inheritDoc} 
	 */
    public void ordenarItens(int coluna) throws ExcecaoRegistroCorrompido, ExcecaoAcessoPersistencia {
        List<ParametroCampoValor> parametros = new ArrayList<ParametroCampoValor>();
        
    	if(this.scroll != null) {
    		this.scroll.fechar();
    	}

		// Only columns 0 and 1 set an ordering; for any other value no ordering parameter is sent
		// and the query runs with its own order.
		if(coluna == 0){
			this.parametrosOrdenacao = "ORDER BY " + this.campoCodigo + " ASC";
			parametros.add(new ParametroCampoValor("parametrosOrdenacao", this.parametrosOrdenacao));
		}else if(coluna == 1){
			this.parametrosOrdenacao = "ORDER BY " + this.campoDescricao + " ASC";
			parametros.add(new ParametroCampoValor("parametrosOrdenacao", this.parametrosOrdenacao));
		}
		this.scroll = this.persistenciaEscrituracao.getRegistroDAO().selecionarScrollable(this.metadadosRegistro, "QUERY_ORDENA_0140_0145", parametros, 100);
    }
    
    /**
     * {@inheritDoc} 
     */
    public void fechar() throws ExcecaoAcessoPersistencia {
		// Setting scroll to null makes the next getItem(long) reopen the cursor in the default
		// order, not the last filter or sort.
		if(this.scroll != null){
			this.scroll.fechar();
			this.scroll = null;
		}
    }

    /**
     * {@inheritDoc} 
     */
    public Map<String, Object> getParametros() {
        return null;
    }

	public MetadadosRegistro getMetadadosRegistro() {
		return metadadosRegistro;
	}

	public String getCampoCodigo() {
		return campoCodigo;
	}

	public void setCampoCodigo(String campoCodigo) {
		this.campoCodigo = campoCodigo;
	}

	public String getCampoDescricao() {
		return campoDescricao;
	}

	public void setCampoDescricao(String campoDescricao) {
		this.campoDescricao = campoDescricao;
	}

	public String getCodMsg() {
		return codMsg;
	}

	public void setCodMsg(String codMsg) {
		this.codMsg = codMsg;
	}

	/**
	 * No code width is computed, so this always returns 0.
	 */
	public int getTamanhoMaiorCodigo() {
		return 0;
	}


}
