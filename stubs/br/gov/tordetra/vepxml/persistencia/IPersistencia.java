// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia;

import br.gov.tordetra.vepxml.persistencia.dao.registro.IRegistroDAO;

/**
 * Banco aberto de uma escrituracao.
 */
public interface IPersistencia {

	IRegistroDAO getRegistroDAO();
}
