// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.configuracao;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuracoes com que a persistencia de uma escrituracao e aberta.
 */
public class ConfiguracaoConexaoPersistencia {

	/**
	 * Chave das ConfiguracoesConexao do banco da escrituracao.
	 */
	public static final String CHAVE_CONFIGURACAO_PERSISTENCIA_BD = "CHAVE_CONFIGURACAO_PERSISTENCIA_BD";

	private final Map<String, Object> configuracoes = new HashMap<String, Object>();

	public void adicionarConfiguracao(String chave, Object valor) {
		configuracoes.put(chave, valor);
	}

	public Object getConfiguracao(String chave) {
		return configuracoes.get(chave);
	}
}
