// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica;

/**
 * Tipos de coluna dos atributos anotados com Campo.
 */
public enum EnumTiposDeCampo {
	VARCHAR, INTEGER, DATA, TEXTO
}
