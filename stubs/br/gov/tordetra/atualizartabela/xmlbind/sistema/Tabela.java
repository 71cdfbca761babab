// Stand-in for the maker's table updater library (atualizartabela): written from its callers. It downloads nothing.
package br.gov.tordetra.atualizartabela.xmlbind.sistema;

import java.util.Objects;

/**
 * Tabela configurada: pacote, codigo, arquivo de dados e o hash SHA-256 desse arquivo.
 */
public class Tabela {

	private final String pacote;
	private final String codigo;
	private final String arquivo;
	private final String hash;

	public Tabela(String pacote, String codigo, String arquivo, String hash) {
		this.pacote = pacote;
		this.codigo = codigo;
		this.arquivo = arquivo;
		this.hash = hash;
	}

	public String getPacote() {
		return pacote;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getArquivo() {
		return arquivo;
	}

	public String getHash() {
		return hash;
	}

	@Override
	public boolean equals(Object outro) {
		return outro instanceof Tabela && pacote.equals(((Tabela) outro).pacote) && codigo.equals(((Tabela) outro).codigo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(pacote, codigo);
	}

	@Override
	public String toString() {
		return pacote + "/" + codigo;
	}
}
