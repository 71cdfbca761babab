/*
 * Holds the single PIS situation-code table over the factory's general PIS DAO; it overrides no
 * loading step, so filling is left entirely to the inherited code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

/**
 * Representa a tabela contendo os Codigos de Situacao Tributaria do PIS 
 */
public class TabelaCstPis extends TabelaExterna {

	private static TabelaCstPis singleton;
	
	public static synchronized TabelaCstPis getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPis();
		}
		return singleton;
	}
	
	/**
	 * Any exception from PersistenciaPVA or the superclass constructor propagates out of
	 * getSingleton and leaves the singleton unset.
	 */
	private TabelaCstPis() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPis());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_PIS";
	}

	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstPis;
	}
	
}
