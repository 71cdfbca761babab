// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.validador.controles;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.EnumTipoObrigatoriedadeRegistro;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;

/**
 * Decide a obrigatoriedade de um registro FACULTATIVO_COM_CLASSE.
 */
public interface IObrigatoriedade {

	EnumTipoObrigatoriedadeRegistro getObrigatoriedade(Registro registro, MetadadosRegistro metadados, Registro registroPai);
}
