/*
 * Exposes the document-model external table as a lazily created singleton backed by its own DAO.
 * When a code already exists, it reports the key MSG_EXISTE_COD_MOD.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaModeloDocumento extends TabelaExterna {

	private static TabelaModeloDocumento singleton;
	
	public static synchronized TabelaModeloDocumento getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaModeloDocumento();
		}
		return singleton;
	}

	/**
	 * Unlike its sibling tables, this constructor is package-visible, so other classes in this
	 * package can create instances outside getSingleton.
	 */
	TabelaModeloDocumento() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoModeloDocumento());
	}

	@Override
	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_MOD";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.ModeloDocumento;
	}

}
