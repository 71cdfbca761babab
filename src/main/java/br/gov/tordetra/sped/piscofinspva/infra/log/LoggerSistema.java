/*
 * Gives every caller the same java.util.logging logger, named after the program's base package and
 * created once when the class loads.
 */
package br.gov.tordetra.sped.piscofinspva.infra.log;

import java.util.logging.Logger;

/**
 * Log do sistema.
 */
public class LoggerSistema {

	private static final Logger LOGGER = Logger.getLogger("br.gov.tordetra.sped.piscofinspva");

	private LoggerSistema() {
	}

	public static Logger getLogger() {
		return LOGGER;
	}
}
