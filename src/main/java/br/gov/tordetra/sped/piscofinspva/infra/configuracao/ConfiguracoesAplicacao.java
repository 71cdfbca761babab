/*
 * Holds the database port and the named-pipe flag for the whole program. They are read once, on
 * first access, from a properties file in the working directory, and gravarArquivoConfiguracoes
 * writes them back. A missing key falls back to port 3340 or to false, and a missing file keeps
 * both defaults without creating the file. setPortaBanco changes only the value in memory until
 * the file is rewritten.
 */
package br.gov.tordetra.sped.piscofinspva.infra.configuracao;

import br.gov.tordetra.sped.piscofinspva.infra.excecao.ExcecaoArquivo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Configurações do programa guardadas no arquivo piscofinspva.properties do diretório de
 * trabalho: a porta do banco de dados e o uso de named pipe. Sem o arquivo, valem os padrões.
 */
public class ConfiguracoesAplicacao {

	public static final String ARQUIVO_CONFIGURACOES = "piscofinspva.properties";
	public static final int PORTA_BANCO_PADRAO = 3340;

	private static ConfiguracoesAplicacao singleton;

	private int portaBanco = PORTA_BANCO_PADRAO;
	private boolean usarNamedPipe = false;

	private ConfiguracoesAplicacao() {
		File arquivo = new File(ARQUIVO_CONFIGURACOES);
		if (arquivo.exists()) {
			Properties propriedades = new Properties();
			try (InputStream is = new FileInputStream(arquivo)) {
				propriedades.load(is);
				// Values are trimmed before parsing, so "3341 " reads as 3341. A port such as
				// "abc" raises NumberFormatException, which is wrapped together with I/O errors
				// into an ExcecaoArquivo that names the file's absolute path.
				portaBanco = Integer.parseInt(propriedades.getProperty("portaBanco", String.valueOf(PORTA_BANCO_PADRAO)).trim());
				usarNamedPipe = Boolean.parseBoolean(propriedades.getProperty("usarNamedPipe", "false").trim());
			} catch (IOException | NumberFormatException e) {
				throw new ExcecaoArquivo("Erro ao ler " + arquivo.getAbsolutePath(), e);
			}
		}
	}

	/**
	 * Lê o arquivo de configurações na primeira chamada.
	 */
	public static synchronized ConfiguracoesAplicacao getSingleton() {
		if (singleton == null) {
			singleton = new ConfiguracoesAplicacao();
		}
		return singleton;
	}

	public int getPortaBanco() {
		return portaBanco;
	}

	public void setPortaBanco(int portaBanco) {
		this.portaBanco = portaBanco;
	}

	public boolean getUsarNamedPipe() {
		return usarNamedPipe;
	}

	/**
	 * Replaces the whole file with both current values. The relative name resolves against the
	 * working directory, the same place the constructor reads from.
	 */
	public void gravarArquivoConfiguracoes() throws IOException {
		Properties propriedades = new Properties();
		propriedades.setProperty("portaBanco", String.valueOf(portaBanco));
		propriedades.setProperty("usarNamedPipe", String.valueOf(usarNamedPipe));
		try (OutputStream os = new FileOutputStream(ARQUIVO_CONFIGURACOES)) {
			propriedades.store(os, "Configuracoes do programa");
		}
	}
}
