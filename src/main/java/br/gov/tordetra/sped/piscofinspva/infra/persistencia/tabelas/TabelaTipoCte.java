/*
 * Lazily created singleton table that wraps the TipoCte DAO from the persistence factory and
 * reports the MSG_EXISTE_TP_CT_E message key.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

@SuppressWarnings("serial")
public class TabelaTipoCte extends TabelaExterna {

	private static TabelaTipoCte singleton;
	
	/**
	 * Synchronized lazy creation. A constructor failure leaves singleton null, so the next call
	 * tries again.
	 */
	public static synchronized TabelaTipoCte getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null)
			singleton = new TabelaTipoCte();
		return singleton;
	}
	
	private TabelaTipoCte() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The DAO is fetched once and handed to the parent.
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoTipoCte());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_TP_CT_E";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.TipoCte;
	}
}
