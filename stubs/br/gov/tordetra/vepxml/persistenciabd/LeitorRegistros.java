// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistenciabd;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeitorEscrituracao;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;

import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;

public final class LeitorRegistros {

	private LeitorRegistros() {
	}

	/**
	 * Todos os registros da persistencia, ordenados pela coluna LINHA.
	 */
	public static Collection<Registro> lerEmOrdem(IPersistencia persistencia, DescritorEscrituracao descritor) throws ExcecaoLeitorEscrituracao {
		SortedMap<Long, Registro> porLinha = new TreeMap<Long, Registro>();
		try {
			for (MetadadosRegistro metadados : descritor.getListaMetadadosRegistro()) {
				((PersistenciaBD) persistencia).lerRegistros(metadados, porLinha);
			}
		} catch (ExcecaoBanco e) {
			throw new ExcecaoLeitorEscrituracao(e);
		}
		return porLinha.values();
	}
}
