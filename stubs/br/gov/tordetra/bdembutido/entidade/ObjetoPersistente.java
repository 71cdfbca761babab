// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.entidade;

/**
 * Base das entidades gravadas pelo DAO generico.
 */
public abstract class ObjetoPersistente implements Cloneable {

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
