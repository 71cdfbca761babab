// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.iterador.paginacao;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

/**
 * Resultado de uma consulta lido do banco uma pagina por vez.
 */
public interface IIteradorPaginas<T> {

	T getObjeto(long indice) throws ExcecaoBanco;

	long getQuantidadeTotal() throws ExcecaoBanco;

	void fecharIterador() throws ExcecaoBanco;
}
