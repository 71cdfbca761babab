/*
 * Exposes the table of judicial-action natures as a lazily created singleton over its DAO. It
 * returns the key MSG_EXISTE_IND_NAT_ACAO_1010, used when a code already exists.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaNaturezaAcaoJudicial extends TabelaExterna {

	private static TabelaNaturezaAcaoJudicial singleton;
	
	public static synchronized TabelaNaturezaAcaoJudicial getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaNaturezaAcaoJudicial();
		}
		return singleton;
	}

	private TabelaNaturezaAcaoJudicial() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoNaturezaAcaoJudicial());
	}
	
	@Override
	public String getCodigoMensagem() {
		return "MSG_EXISTE_IND_NAT_ACAO_1010";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.NaturezaAcaoJudicial;
	}

}
