// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.progresso;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca um metodo demorado, durante o qual a interface mostra uma janela de espera.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Aguarde {
	String tituloJanela();

	String tituloAcao();

	String identificador();
}
