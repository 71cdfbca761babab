// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.entidade;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;

import java.util.ArrayList;
import java.util.List;

/**
 * Linha da escrituracao, ou de uma consulta, com seus campos em ordem. Sem campos, marca o fim da
 * leitura.
 */
public class Registro {

	private final MetadadosRegistro metadadosRegistro;
	private final List<Campo> campos = new ArrayList<Campo>();

	public Registro(MetadadosRegistro metadadosRegistro) {
		this.metadadosRegistro = metadadosRegistro;
	}

	public void adicionarCampo(Campo campo) {
		campos.add(campo);
	}

	public MetadadosRegistro getMetadadosRegistro() {
		return metadadosRegistro;
	}

	public boolean isRegistro() {
		return !campos.isEmpty();
	}

	public Campo getCampo(int indice) {
		return campos.get(indice);
	}

	/**
	 * Null quando o registro nao tem o campo.
	 */
	public Campo getCampo(String nome) {
		for (Campo campo : campos) {
			if (campo.getNome().equalsIgnoreCase(nome)) {
				return campo;
			}
		}
		return null;
	}
}
