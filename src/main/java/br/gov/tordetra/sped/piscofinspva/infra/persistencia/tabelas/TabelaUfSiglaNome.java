/*
 * Keeps one lazily built, shared instance of an external table whose rows come from the DAO that
 * the persistence layer's table factory supplies, and gives the TabelaExterna base its message
 * code and enum entry.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaUfSiglaNome extends TabelaExterna {

    private static TabelaUfSiglaNome singleton;

	/**
	 * Synchronized so concurrent first calls build only one instance; if the constructor throws,
	 * singleton stays null and the next call tries again.
	 */
	public static synchronized TabelaUfSiglaNome getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaUfSiglaNome();
        }

        return singleton;
    }

    private TabelaUfSiglaNome() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoUfSiglaNome());
    }

	public String getCodigoMensagem() {
		return "MSG_EXISTE_UF";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.UfSiglaNome;
	}
	
}
