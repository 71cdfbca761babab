/*
 * Exposes the table of administrative-process natures as a lazily created singleton over its DAO.
 * It returns the key MSG_EXISTE_IND_NAT_ACAO_1020, which differs from the judicial-action table's
 * key only in its suffix.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaNaturezaProcessoAdministrativo extends TabelaExterna {

	private static TabelaNaturezaProcessoAdministrativo singleton;
	
	public static synchronized TabelaNaturezaProcessoAdministrativo getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaNaturezaProcessoAdministrativo();
		}
		return singleton;
	}

	private TabelaNaturezaProcessoAdministrativo() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNaturezaProcessoAdministrativo());
	}
	
	@Override
	public String getCodigoMensagem() {
		return "MSG_EXISTE_IND_NAT_ACAO_1020";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.NaturezaProcessoAdministrativo;
	}

}
