/*
 * Declares the GruposReceitas external table. getSingleton builds the only instance lazily, using
 * the DAO from PersistenciaPVA, and all loading and lookup behaviour comes from TabelaExterna. Its
 * message key is the same as TabelaGrupoDeducoes's.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaGrupoReceitas extends TabelaExterna {

	private static TabelaGrupoReceitas singleton;
	
	public static synchronized TabelaGrupoReceitas getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton==null){
			singleton = new TabelaGrupoReceitas();
		}
		return singleton;
	}
	
	private TabelaGrupoReceitas() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoGruposReceitas());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_DET_I200";
	}
	
	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.GruposReceitas;
	}
	
}
