// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.iterador;

import br.gov.tordetra.vepxml.nucleo.entidade.Registro;

import java.util.Iterator;

/**
 * Linhas de uma consulta lidas uma a uma; fechar libera a consulta.
 */
public interface IIteradorRegistro extends Iterator<Registro>, Iterable<Registro> {

	void fechar();
}
