// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class UtilResources {

	private UtilResources() {
	}

	public static InputStream getInputStream(String caminho) throws FileNotFoundException {
		InputStream is = UtilResources.class.getResourceAsStream(caminho);
		if (is == null) {
			throw new FileNotFoundException(caminho);
		}
		return is;
	}
}
