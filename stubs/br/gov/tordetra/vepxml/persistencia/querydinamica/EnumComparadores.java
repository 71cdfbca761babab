// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.querydinamica;

public enum EnumComparadores {
	IGUAL, DIFERENTE, MENORIGUAL, MAIORIGUAL, LIKE
}
