// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.infra.padroesbasicos.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Valores do programa compartilhados por chave.
 */
public final class Registry {

	private static final Registry INSTANCIA = new Registry();

	private final Map<String, Object> valores = new ConcurrentHashMap<String, Object>();

	private Registry() {
	}

	public static Registry getInstance() {
		return INSTANCIA;
	}

	public Object get(String chave) {
		return valores.get(chave);
	}

	public void put(String chave, Object valor) {
		valores.put(chave, valor);
	}
}
