// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados;

/**
 * Classe que decide a obrigatoriedade de um registro FACULTATIVO_COM_CLASSE.
 */
public class MetadadosObrigatoriedade {

	private final String classe;

	public MetadadosObrigatoriedade(String classe) {
		this.classe = classe;
	}

	public String getClasse() {
		return classe;
	}
}
