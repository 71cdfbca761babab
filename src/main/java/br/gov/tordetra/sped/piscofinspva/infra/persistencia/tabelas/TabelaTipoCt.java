/*
 * Lazily created singleton table that wraps the TipoCt DAO from the persistence factory and
 * reports the MSG_EXISTE_TP_CHC message key.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

@SuppressWarnings("serial")
public class TabelaTipoCt extends TabelaExterna {

	private static TabelaTipoCt singleton;
	
	/**
	 * Synchronized lazy creation. A constructor failure leaves singleton null, so the next call
	 * tries again.
	 */
	public static synchronized TabelaTipoCt getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null)
			singleton = new TabelaTipoCt();
		return singleton;
	}
	
	private TabelaTipoCt() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The DAO is fetched once and handed to the parent.
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoTipoCt());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_TP_CHC";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.TipoCt;
	}
}
