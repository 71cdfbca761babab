package br.gov.tordetra.sped.piscofinspva.infra.excecao.tratador;

import br.gov.tordetra.sped.piscofinspva.infra.log.LoggerSistema;

import java.util.logging.Level;

/**
 * Destino das exceções que não voltam a quem chamou: são registradas no log do sistema.
 */
public class TratadorExcecao {

	private static final TratadorExcecao SINGLETON = new TratadorExcecao();

	private TratadorExcecao() {
	}

	public static TratadorExcecao getSingleton() {
		return SINGLETON;
	}

	public void tratarExcecao(Throwable excecao) {
		LoggerSistema.getLogger().log(Level.SEVERE, excecao.getMessage(), excecao);
	}
}
