// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.sessao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Valores da validacao em curso, unicos no programa: os registros e codigos que as tabelas e as
 * regras consultam.
 */
public class SessaoVep {

	private static final SessaoVep SESSAO = new SessaoVep();

	private final Map<String, Object> objetos = new ConcurrentHashMap<String, Object>();

	private SessaoVep() {
	}

	public static SessaoVep getInstancia() {
		return SESSAO;
	}

	/**
	 * Um valor null retira a chave.
	 */
	public void putObjetoNaSessao(String chave, Object objeto) {
		if (objeto == null) {
			objetos.remove(chave);
		} else {
			objetos.put(chave, objeto);
		}
	}

	public Object getObjetoNaSessao(String chave) {
		return objetos.get(chave);
	}
}
