// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.leitorescrituracao;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeitorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoRegistroCorrompido;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;
import br.gov.tordetra.vepxml.persistenciabd.LeitorRegistros;

import java.util.Iterator;

/**
 * Le os registros da escrituracao na ordem do arquivo. Depois do ultimo, devolve um registro sem
 * campos, para o qual isRegistro e falso.
 */
public class LeitorEscrituracaoDaPersistenciaDefault {

	private final Iterator<Registro> registros;

	public LeitorEscrituracaoDaPersistenciaDefault(IPersistencia persistencia, DescritorEscrituracao descritor) throws ExcecaoLeitorEscrituracao {
		this.registros = LeitorRegistros.lerEmOrdem(persistencia, descritor).iterator();
	}

	public Registro getProximoRegistroSemDispararObservadores() throws ExcecaoLeitorEscrituracao, ExcecaoRegistroCorrompido {
		return registros.hasNext() ? registros.next() : new Registro(null);
	}
}
