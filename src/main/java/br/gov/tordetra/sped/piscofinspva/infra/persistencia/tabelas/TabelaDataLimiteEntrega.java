/*
 * Loads the DataLimiteEntrega table. Only line parsing is overridden: the first column goes to
 * setMesAno and the second, parsed as a date, to setDataLimite, instead of the code and
 * description that TabelaExterna fills. File reading, caching and lookups come unchanged from the
 * base class.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaDataLimiteEntrega;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaDataLimiteEntrega extends TabelaExterna {

	private static TabelaDataLimiteEntrega singleton;
	
	public static synchronized TabelaDataLimiteEntrega getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton==null){
			singleton = new TabelaDataLimiteEntrega();
		}
		return singleton;
	}
	
	private TabelaDataLimiteEntrega() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoDataLimiteEntrega());
	}
	
	public String getCodigoMensagem() {
		return "MSG_OBRIGATORIO_0900";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.DataLimiteEntrega;
	}
	
	@Override
	protected IItemDataSourceComValidade extraiItemArquivo(String linhaArquivo) {
		// Needs at least two columns, or tokens[1] throws ArrayIndexOutOfBoundsException. The -1
		// limit keeps empty trailing fields, so a blank validity column still counts in
		// tokens.length.
		String[] tokens = linhaArquivo.split("\\|", -1);

		ItemTabelaDataLimiteEntrega itemTabelaExterna = new ItemTabelaDataLimiteEntrega();

		itemTabelaExterna.setMesAno(tokens[0].trim());
		itemTabelaExterna.setDataLimite(UtilData.converterDataSped2Date(tokens[1].trim()));		
		
		if (tokens.length > 2) {
			// Unlike the base parser, validity dates are taken as written and are not moved to the
			// first or last day of their month. A null conversion falls back to a fixed default
			// date.
			itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date(tokens[2].trim()));
			if (itemTabelaExterna.getDtIni() == null) {
				itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date("01010000"));
			}
		}
		
		if (tokens.length > 3) {
			itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date(tokens[3].trim()));
			if (itemTabelaExterna.getDtFin() == null) {
				itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date("31129999"));
			}
		}

		return itemTabelaExterna;
	}
	

}
