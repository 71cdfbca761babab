// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class UtilData {

	private UtilData() {
	}

	/**
	 * Converte uma data ddMMyyyy; devolve null para texto vazio ou invalido.
	 */
	public static Date converterDataSped2Date(String data) {
		if (data == null || !data.matches("\\d{8}")) {
			return null;
		}
		try {
			return new SimpleDateFormat("ddMMyyyy").parse(data);
		} catch (ParseException e) {
			return null;
		}
	}
}
