/*
 * Lazily created singleton table that wraps the ServicoLcp116 DAO from the persistence factory. It
 * uses the same message key as TabelaServico.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

@SuppressWarnings("serial")
public class TabelaServicoLcp116 extends TabelaExterna {

	private static TabelaServicoLcp116 singleton;
	
	/**
	 * Synchronized lazy creation. A constructor failure leaves singleton null, so the next call
	 * tries again.
	 */
	public static synchronized TabelaServicoLcp116 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null)
			singleton = new TabelaServicoLcp116();
		return singleton;
	}
	
	private TabelaServicoLcp116() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoServicoLcp116());
	}

	public String getCodigoMensagem() {
		// This key is also returned by TabelaServico, so both tables report the same message.
		return "MSG_EXISTE_COD_LST";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.ServicoLcp116;
	}
}
