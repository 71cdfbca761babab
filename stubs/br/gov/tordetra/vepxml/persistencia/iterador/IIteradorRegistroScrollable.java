// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.iterador;

import br.gov.tordetra.vepxml.nucleo.entidade.Registro;

/**
 * Linhas de uma consulta acessadas pela posicao.
 */
public interface IIteradorRegistroScrollable {

	/**
	 * Null fora das linhas da consulta.
	 */
	Registro indice(long indice);

	void fechar();
}
