/*
 * Builds the decadence-deadline table as a lazily created shared instance backed by its own DAO.
 * It overrides how each pipe-separated line of the source file becomes an item. Each item is keyed
 * by its year and month joined together and can carry an optional validity window.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaPrazoDecadencia;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

/**
 * Implementação de um repositório de tabela externa utilizando o DataSource
 * 
 */
public class TabelaPrazoDecadencia extends TabelaExterna {

	private static TabelaPrazoDecadencia singleton;

	/**
	 * Lazy creation runs under the class lock. A failed construction leaves the field null, so a
	 * later call tries again.
	 */
	public synchronized static TabelaPrazoDecadencia getSingleton() throws ExcecaoLeituraTabelaExterna,
			ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaPrazoDecadencia();
		}
		return singleton;
	}

	private TabelaPrazoDecadencia() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoPrazoDecadencia());
	}

	public String getCodigoMensagem() {
		return "";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.PrazoDecadencia;
	}

	@Override
	protected IItemDataSourceComValidade extraiItemArquivo(String linhaArquivo) {
		// The -1 limit keeps trailing empty fields, so "2010|01|31122015||" gives five tokens and
		// the empty ones reach the null fallbacks below. A line with fewer than three fields
		// throws ArrayIndexOutOfBoundsException.
		String[] tokens = linhaArquivo.split("\\|", -1);

		ItemTabelaPrazoDecadencia itemTabelaExterna = new ItemTabelaPrazoDecadencia();
		// The key is the year followed by the month; for example, "2010" and "01" give "201001".
		itemTabelaExterna.setCodigo((tokens[0].trim()) + (tokens[1].trim()));
		itemTabelaExterna.setAno(tokens[0].trim());
		itemTabelaExterna.setMes(tokens[1].trim());
		itemTabelaExterna.setDataDecadencia(UtilData.converterDataSped2Date(tokens[2].trim()));
		if (tokens.length > 3) {
			itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date(tokens[3].trim()));
			// A start-date field that is present but converts to null falls back to a fixed
			// literal date. When the line has no fourth field at all, dtIni is left unset; dtFin
			// below works the same way.
			if (itemTabelaExterna.getDtIni() == null) {
				itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date("01010000"));
			}
		}
		if (tokens.length > 4) {
			itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date(tokens[4].trim()));
			if (itemTabelaExterna.getDtFin() == null) {
				itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date("31129999"));
			}
		}
		return itemTabelaExterna;
	}

}
