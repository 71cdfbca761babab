// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.arquivo.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class Zip {

	private Zip() {
	}

	/**
	 * Descompacta o zip lido de origem no diretorio destino; uma entrada que sairia do destino e
	 * recusada.
	 */
	public static void unzip(InputStream origem, String destino) throws IOException {
		File dirDestino = new File(destino).getCanonicalFile();
		try (ZipInputStream zip = new ZipInputStream(origem)) {
			for (ZipEntry entrada = zip.getNextEntry(); entrada != null; entrada = zip.getNextEntry()) {
				File arquivo = new File(dirDestino, entrada.getName()).getCanonicalFile();
				if (!arquivo.toPath().startsWith(dirDestino.toPath())) {
					throw new IOException("Entrada fora do destino: " + entrada.getName());
				}
				if (entrada.isDirectory()) {
					arquivo.mkdirs();
				} else {
					arquivo.getParentFile().mkdirs();
					Files.copy(zip, arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
