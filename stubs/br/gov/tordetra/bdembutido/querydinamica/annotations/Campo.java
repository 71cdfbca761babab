// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.annotations;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Coluna da tabela em que o atributo anotado e gravado.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Campo {
	String nome();

	EnumTiposDeCampo tipo();
}
