/*
 * Keeps one lazily built ICMS situation-code table over the DAO that the persistence factory
 * supplies, and hands the inherited table logic its message key and enum constant.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCstIcms extends TabelaExterna {

	private static TabelaCstIcms singleton;

	
	/**
	 * Synchronized, so concurrent first calls build only one instance; if construction throws, the
	 * field stays null and a later call retries.
	 */
	public static synchronized TabelaCstIcms getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstIcms();
		}
		return singleton;
	}
	
	private TabelaCstIcms() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstIcms());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_ICMS";
	}

	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstIcms;
	}

}
