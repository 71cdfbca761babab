/*
 * Decides whether a 0111 record must exist by reading the 0110 record that the session keeps under
 * the key "Registro0110". The record being checked, its metadata and its parent are never
 * consulted.
 */
package br.gov.tordetra.sped.piscofinspva.dominio.obrigatoriedade;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.EnumTipoObrigatoriedadeRegistro;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.nucleo.entidade.Campo;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.sessao.SessaoVep;
import br.gov.tordetra.vepxml.validador.controles.IObrigatoriedade;

import com.google.inject.Inject;

/**
 * O registro 0111 (receita bruta do rateio) só existe quando o 0110 da sessão indica o rateio
 * proporcional, IND_APRO_CRED igual a 2.
 */
public class ObrigatoriedadeRegistro0111 implements IObrigatoriedade {

	@Inject
	protected SessaoVep sessao;

	public EnumTipoObrigatoriedadeRegistro getObrigatoriedade(Registro registro, MetadadosRegistro metadados, Registro registroPai) {
		// If the session has no 0110, or the 0110 has no IND_APRO_CRED field, the check falls
		// through to NAO_DEVE_EXISTIR instead of failing. For example, a value of "2" gives
		// OBRIGATORIO, while "1" or null gives NAO_DEVE_EXISTIR.
		Registro registro0110 = (Registro) sessao.getObjetoNaSessao("Registro0110");
		Campo indAproCred = registro0110 == null ? null : registro0110.getCampo("IND_APRO_CRED");
		if (indAproCred != null && "2".equals(indAproCred.getValor())) {
			return EnumTipoObrigatoriedadeRegistro.OBRIGATORIO;
		}
		return EnumTipoObrigatoriedadeRegistro.NAO_DEVE_EXISTIR;
	}
}
