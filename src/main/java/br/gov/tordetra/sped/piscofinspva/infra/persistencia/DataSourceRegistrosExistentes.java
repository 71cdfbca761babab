/*
 * Lists the record types present in the bookkeeping database in use, loaded once into memory by
 * parametrizar and again by filtrarDataSource. Each load runs one named query with the database
 * name from the Registry and builds an item per returned record id, taking the description from
 * the bookkeeping descriptor. A map keyed by id serves existe and getItem(String), and a parallel
 * list in query order serves index access and the count. Ordering and closing do nothing, since
 * nothing stays open.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import br.gov.tordetra.comum.infra.padroesbasicos.registry.Registry;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.tratador.TratadorExcecao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.entidade.Campo;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;
import br.gov.tordetra.vepxml.persistencia.datasource.IDataSource;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;
import br.gov.tordetra.vepxml.persistencia.iterador.IIteradorRegistro;
import br.gov.tordetra.vepxml.persistencia.querydinamica.ParametroCampoValor;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DataSource responsável por obter os Registros Existentes
 * na Escrituraçao.
 * 
 */
public class DataSourceRegistrosExistentes implements IDataSource {

	@Inject
	protected DescritorEscrituracao descritor;
	
	@Inject
	protected IPersistencia persistencia;
	
	/**
	 * A LinkedHashMap keyed by record id, kept in query order; with duplicate ids the last item
	 * wins here, while the list keeps both.
	 */
	private Map<String, IItemDataSourceComValidade> mapRegistrosExistentes;
	
	private List<IItemDataSourceComValidade> listaRegistrosExistentes;
	
	/**
	 * Both collections are rebuilt from scratch on each call. If the query fails, the exception
	 * goes to TratadorExcecao and the collections keep whatever was added before the failure.
	 */
	private void carregarItens() {
		try {
			this.mapRegistrosExistentes = new LinkedHashMap<String, IItemDataSourceComValidade>();
			this.listaRegistrosExistentes = new ArrayList<IItemDataSourceComValidade>();			
			List<ParametroCampoValor> params = new ArrayList<ParametroCampoValor>(); 
			// The database name comes from the Registry key nomeBancoEmUso; if that key is absent,
			// toString throws NullPointerException.
			params.add(new ParametroCampoValor("NOME_BD", Registry.getInstance().get("nomeBancoEmUso").toString()));
			IIteradorRegistro iterador = this.persistencia.getRegistroDAO().executarPesquisa("QUERY_REGISTROS_EXISTENTES", params);
			IItemDataSourceComValidade item;
			for (Registro aRegistro : iterador) {
				String id = aRegistro.getCampo(0).getValor();
				item = new ItemDataSourceComValidade();
				item.setCodigo(id);
				// The description comes from the descriptor metadata for the same id, so each
				// returned id needs metadata there.
				item.setDescricao(this.descritor.getMetadadosRegistro(id).getDescricao());
				this.mapRegistrosExistentes.put(id, item);
				this.listaRegistrosExistentes.add(item);
			}
			iterador.fechar();
		} catch (ExcecaoAcessoPersistencia e) {
			TratadorExcecao.getSingleton().tratarExcecao(e);
		}		
	}	
	
	/** {@inheritDoc} */
	public void parametrizar(Map<String, Object> parametros) {
		carregarItens();
	}

	/**
	 * Needs parametrizar to have run first, since the map is null until carregarItens runs.
	 */
	public boolean existe(String codigo) throws ExcecaoAcessoPersistencia {
		// A code that Campo.verificaVazio treats as empty is answered false without looking at the
		// map.
		if (Campo.verificaVazio(codigo)) {
			return false;
		}
		return this.mapRegistrosExistentes.containsKey(codigo);
	}

	public String getNomeRecursoDataSource() {
		return null;
	}

	public Map<String, List<IItemDataSourceComValidade>> getItens() throws ExcecaoAcessoPersistencia {
		return null;
	}

	public List<IItemDataSourceComValidade> getListaItens() throws ExcecaoAcessoPersistencia {
		return Collections.emptyList();
	}

	public void ordenarItens(int coluna) throws ExcecaoAcessoPersistencia {
		
	}

	public String getCodigoMensagem() {
		return "MSG_VALIDA_REG_REF";
	}

	public Set<String> obterChaves() throws ExcecaoAcessoPersistencia {
		return Collections.emptySet();
	}

	public IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia {
		if (Campo.verificaVazio(codigo)) {
			return null;
		}
		return this.mapRegistrosExistentes.get(codigo);
	}

	public IItemDataSourceComValidade getItem(long indice) throws ExcecaoAcessoPersistencia {
		// The index is cast to int and used in query order; an index outside the list throws
		// IndexOutOfBoundsException.
		return this.listaRegistrosExistentes.get((int) indice);
	}

	public long getQtdeItens() throws ExcecaoAcessoPersistencia {
		return this.listaRegistrosExistentes.size();
	}

	/**
	 * The filter text and column are ignored, and the full list is simply loaded again.
	 */
	public void filtrarDataSource(String stringFiltro, int coluna) throws ExcecaoAcessoPersistencia {
		carregarItens();		
	}

	public boolean implementaFiltro() {
		return true;
	}

	public void fechar() throws ExcecaoAcessoPersistencia {
				
	}

	public Map<String, Object> getParametros() {
		return null;
	}

	public int getTamanhoMaiorCodigo() {
		return 0;
	}

}
