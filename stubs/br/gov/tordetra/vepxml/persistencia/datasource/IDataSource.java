// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.datasource;

import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.List;
import java.util.Map;

/**
 * Lista de codigos consultada pela validacao e pelas telas.
 */
public interface IDataSource {

	void parametrizar(Map<String, Object> configuracoes);

	boolean existe(String codigo) throws ExcecaoAcessoPersistencia;

	String getCodigoMensagem();

	IItemDataSourceComValidade getItem(String codigo) throws ExcecaoAcessoPersistencia;

	/**
	 * Item da posicao indicada na vista atual, filtrada e ordenada.
	 */
	IItemDataSourceComValidade getItem(long indice) throws ExcecaoAcessoPersistencia;

	long getQtdeItens() throws ExcecaoAcessoPersistencia;

	List<IItemDataSourceComValidade> getListaItens() throws ExcecaoAcessoPersistencia;

	void ordenarItens(int coluna) throws ExcecaoAcessoPersistencia;

	void filtrarDataSource(String stringFiltro, int coluna) throws ExcecaoAcessoPersistencia;

	void fechar() throws ExcecaoAcessoPersistencia;
}
