/*
 * Keeps one lazily built in-memory table of revenue CFOP entries, loaded through a DAO from the
 * persistence singleton, and describes it to the base table by one extra column, a message code
 * and its enum value.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.List;

import piscofinspva.fF;

/**
 * Cache em memória da tabela de tipo CFOP de Receita.
 *
 */
public class TabelaCfopReceita extends TabelaExterna {

	private static TabelaCfopReceita singleton;
	
	/**
	 * Synchronized so concurrent first calls create only one instance; if construction throws, the
	 * field stays null and the next call retries.
	 */
	public static synchronized TabelaCfopReceita getSingleton() throws fF,
			ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCfopReceita();
		}
		return singleton;
	}
	private TabelaCfopReceita() throws fF, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfopReceita());
	}

	@Override
	public List<String> getNomesOutrosCampos() {
		// A new list is built on every call.
		List<String> campos = new ArrayList<String>();
		
		campos.add("desc_rec");
		
		return campos;
	}

	public String getCodigoMensagem() {
		return "MSG_CFOP_VENDAS";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CfopReceita;
	}

}
