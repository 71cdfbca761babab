// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados;

public enum EnumTipoObrigatoriedadeRegistro {
	OBRIGATORIO, FACULTATIVO, FACULTATIVO_COM_CLASSE, NAO_DEVE_EXISTIR
}
