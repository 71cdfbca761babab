// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.dao.registro;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;
import br.gov.tordetra.vepxml.persistencia.iterador.IIteradorRegistro;
import br.gov.tordetra.vepxml.persistencia.iterador.IIteradorRegistroScrollable;
import br.gov.tordetra.vepxml.persistencia.querydinamica.ParametroCampoValor;

import java.util.List;

/**
 * Acesso aos registros da escrituracao pelas queries do seu arquivo XML.
 */
public interface IRegistroDAO {

	IIteradorRegistro executarPesquisa(String idQuery, List<ParametroCampoValor> parametros) throws ExcecaoAcessoPersistencia;

	int executarAlteracao(String idQuery, List<ParametroCampoValor> parametros) throws ExcecaoAcessoPersistencia;

	IIteradorRegistroScrollable selecionarScrollable(MetadadosRegistro metadados, String idQuery, List<ParametroCampoValor> parametros, int tamanhoPagina)
			throws ExcecaoAcessoPersistencia;

	long selecionarQuantidade(MetadadosRegistro metadados) throws ExcecaoAcessoPersistencia;
}
