/*
 * Lazily created singleton table that wraps the service DAO from the persistence factory and
 * reports the MSG_EXISTE_COD_LST message key.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

@SuppressWarnings("serial")
public class TabelaServico extends TabelaExterna {

	private static TabelaServico singleton;
	
	/**
	 * Synchronized lazy creation. A constructor failure leaves singleton null, so the next call
	 * tries again.
	 */
	public static synchronized TabelaServico getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null)
			singleton = new TabelaServico();
		return singleton;
	}
	
	private TabelaServico() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The DAO is fetched once and handed to the parent.
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoServico());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_LST";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.Servico;
	}
}
