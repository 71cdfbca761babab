// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.util;

public final class UtilString {

	private UtilString() {
	}

	public static boolean verificaVazio(String texto) {
		return texto == null || texto.trim().isEmpty();
	}
}
