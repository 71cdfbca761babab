/*
 * Works the same lazy-singleton way for the IPI situation-code table: the private constructor
 * binds the factory's IPI DAO, and the two hooks return its message key and enum constant.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCstIpi extends TabelaExterna {

	private static TabelaCstIpi singleton;
	
	public static synchronized TabelaCstIpi getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstIpi();
		}
		return singleton;
	}
	
	/**
	 * Runs on the first getSingleton call, so the persistence layer is reached then and not when
	 * the class loads.
	 */
	private TabelaCstIpi() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstIpi());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_IPI";
	}

	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstIpi;
	}
}
