// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.configuracao;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * Configuracoes de uma conexao com o banco embutido, lidas de um arquivo de propriedades cujas
 * chaves sao os nomes de EnumConfiguracaoConexao.
 */
public class ConfiguracoesConexao {

	public enum EnumConfiguracaoConexao {
		CONFIGURACAO_HOST, CONFIGURACAO_PORTA, CONFIGURACAO_USUARIO, CONFIGURACAO_SENHA, CONFIGURACAO_NOME_BANCO, CONFIGURACAO_FETCH_SIZE, CONFIGURACAO_STRING_CONEXAO_OUTROS, CONFIGURACAO_CAMINHO_XML_QUERIES, CONFIGURACAO_PROPERTIES_CONFIGURACOES_SGBD
	}

	private final Map<EnumConfiguracaoConexao, Object> configuracoes = new EnumMap<EnumConfiguracaoConexao, Object>(EnumConfiguracaoConexao.class);

	public static ConfiguracoesConexao getNovaInstancia(InputStream arquivoConfiguracao) {
		ConfiguracoesConexao configuracoesConexao = new ConfiguracoesConexao();
		Properties propriedades = new Properties();
		try (InputStream is = arquivoConfiguracao) {
			propriedades.load(is);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String chave : propriedades.stringPropertyNames()) {
			configuracoesConexao.setConfiguracao(EnumConfiguracaoConexao.valueOf(chave), propriedades.getProperty(chave).trim());
		}
		return configuracoesConexao;
	}

	public void setConfiguracao(EnumConfiguracaoConexao chave, Object valor) {
		configuracoes.put(chave, valor);
	}

	public Object getConfiguracao(EnumConfiguracaoConexao chave) {
		return configuracoes.get(chave);
	}

	public String getTexto(EnumConfiguracaoConexao chave) {
		Object valor = configuracoes.get(chave);
		return valor == null ? "" : valor.toString();
	}

	/**
	 * URL JDBC do servidor nesta maquina, com o banco e o complemento configurados.
	 */
	public String getUrl() {
		return "jdbc:mysql://" + getTexto(EnumConfiguracaoConexao.CONFIGURACAO_HOST) + ":" + getTexto(EnumConfiguracaoConexao.CONFIGURACAO_PORTA) + "/"
				+ getTexto(EnumConfiguracaoConexao.CONFIGURACAO_NOME_BANCO) + getTexto(EnumConfiguracaoConexao.CONFIGURACAO_STRING_CONEXAO_OUTROS);
	}
}
