/*
 * Declares the IndicadorDeducaoDiversas external table. getSingleton builds the only instance
 * lazily, using the DAO from PersistenciaPVA. Loading, caching and filtering come from
 * TabelaExterna unchanged.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaIndicadorDeducoesDiversas extends TabelaExterna {

	private static TabelaIndicadorDeducoesDiversas singleton;
	
	/**
	 * If construction throws, the field stays null, so a later call tries again.
	 */
	public static synchronized TabelaIndicadorDeducoesDiversas getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton==null){
			singleton = new TabelaIndicadorDeducoesDiversas();
		}
		return singleton;
	}
	
	private TabelaIndicadorDeducoesDiversas() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoIndicadorDeducoesDiversas());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_IND_ORI_DED_F700";
	}
	
	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.IndicadorDeducaoDiversas;
	}
	
}
