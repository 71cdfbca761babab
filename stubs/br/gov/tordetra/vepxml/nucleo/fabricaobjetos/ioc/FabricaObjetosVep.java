// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.fabricaobjetos.ioc;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosObrigatoriedade;
import br.gov.tordetra.vepxml.nucleo.sessao.SessaoVep;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;

import com.google.inject.Guice;
import com.google.inject.Injector;

/**
 * Cria os objetos da validacao pelo Guice, injetando a sessao, o descritor e a persistencia
 * abertos.
 */
public class FabricaObjetosVep {

	private final Injector injetor;

	public FabricaObjetosVep(DescritorEscrituracao descritor, IPersistencia persistencia) {
		this.injetor = Guice.createInjector(binder -> {
			binder.bind(SessaoVep.class).toInstance(SessaoVep.getInstancia());
			binder.bind(DescritorEscrituracao.class).toInstance(descritor);
			binder.bind(IPersistencia.class).toInstance(persistencia);
		});
	}

	public Object getInstancia(Class<?> classe) {
		return injetor.getInstance(classe);
	}

	/**
	 * Cria a classe de obrigatoriedade indicada no descritor.
	 */
	public Object getInstancia(MetadadosObrigatoriedade metadados) {
		try {
			return getInstancia(Class.forName(metadados.getClasse()));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Classe de obrigatoriedade inexistente: " + metadados.getClasse(), e);
		}
	}
}
