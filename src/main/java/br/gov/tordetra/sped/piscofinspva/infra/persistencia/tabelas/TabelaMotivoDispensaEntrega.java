/*
 * Provides the table of reasons for delivery exemption as a lazily created singleton built on the
 * DAO from the persistence factory. It names its enum constant and the message key used when a
 * code already exists.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaMotivoDispensaEntrega extends TabelaExterna {

	private static TabelaMotivoDispensaEntrega singleton;
	
	public static synchronized TabelaMotivoDispensaEntrega getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaMotivoDispensaEntrega();
		}
		return singleton;
	}

	private TabelaMotivoDispensaEntrega() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// Getting the DAO through PersistenciaPVA means the persistence singleton must be
		// available when this table is first requested.
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoMotivoDispensaEntrega());
	}
	
	@Override
	public String getCodigoMensagem() {
		return "MSG_EXISTE_REGISTRO_0120_INF_COMP";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.MotivoDispensaEntrega;
	}
}
