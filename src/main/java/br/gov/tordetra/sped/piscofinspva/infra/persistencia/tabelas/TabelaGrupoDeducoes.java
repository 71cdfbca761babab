/*
 * Declares the GruposDeducoes external table. getSingleton builds the only instance lazily, using
 * the DAO from PersistenciaPVA, and all loading and lookup behaviour comes from TabelaExterna. Its
 * message key is the same as TabelaGrupoReceitas's.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaGrupoDeducoes extends TabelaExterna {

	private static TabelaGrupoDeducoes singleton;
	
	public static synchronized TabelaGrupoDeducoes getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton==null){
			singleton = new TabelaGrupoDeducoes();
		}
		return singleton;
	}
	
	private TabelaGrupoDeducoes() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoGruposDeducoes());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_DET_I200";
	}
	
	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.GruposDeducoes;
	}
	
}
