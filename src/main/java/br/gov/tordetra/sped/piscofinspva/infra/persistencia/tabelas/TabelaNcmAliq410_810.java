package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

/**
 * Same tables as the parent; filtering also matches the three-character MonoUnid codes by routing
 * through filtrarDataSourceMonoUnid.
 */
public class TabelaNcmAliq410_810 extends TabelaNcmAliq {

	public TabelaNcmAliq410_810() throws ExcecaoLeituraTabelaExterna,
			ExcecaoAcessoPersistencia {
		super();
	}

	/**
	 * Filtra usando o tratamento dos codigos da MonoUnid.
	 * 
	 * @param stringFiltro
	 * @param coluna
	 * @throws ExcecaoAcessoPersistencia
	 */
	@Override
	public void filtrarDataSource(String stringFiltro, int coluna)
			throws ExcecaoAcessoPersistencia {

		super.filtrarDataSourceMonoUnid(stringFiltro, coluna);

	}
}
