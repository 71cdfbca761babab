/*
 * Lazily created singleton table that wraps the credit-type DAO from the persistence factory and
 * reports the MSG_EXISTE_COD_CRED message key.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

@SuppressWarnings("serial")
public class TabelaTipoCredito extends TabelaExterna {

	private static TabelaTipoCredito singleton;
	
	/**
	 * Synchronized lazy creation. A constructor failure leaves singleton null, so the next call
	 * tries again.
	 */
	public static synchronized TabelaTipoCredito getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null)
			singleton = new TabelaTipoCredito();
		return singleton;
	}
	
	private TabelaTipoCredito() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The DAO is fetched once and handed to the parent.
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoTipoCredito());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_CRED";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.TipoCredito;
	}
}
