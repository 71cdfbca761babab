/*
 * Loads the document-model table from its file and then adds codes 98 and 99, which are not read
 * from the file. It shares the enum constant and message key with TabelaModeloDocumento but uses
 * its own DAO. The added rows are valid over a fixed date range.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaModeloDocumento9899;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaModeloDocumento9899 extends TabelaExterna {

	private static TabelaModeloDocumento9899 singleton;
	
	public static synchronized TabelaModeloDocumento9899 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaModeloDocumento9899();
		}
		return singleton;
	}

	private TabelaModeloDocumento9899() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoModeloDocumento9899());
	}

	@Override
	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_MOD";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.ModeloDocumento;
	}

	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The parent loads the file rows first; only afterwards are the two extra codes inserted.
		super.preencherTabela(nomeArquivo);

		//adiciona os itens 98 e 99 na tabela
		IItemDataSourceComValidade item = new ItemTabelaModeloDocumento9899();
		// Both extra rows get this start date and the end date below.
		item.setDtIni(UtilData.converterDataSped2Date("01010001"));
		item.setDtFin(UtilData.converterDataSped2Date("31129999"));
		
		try {
			// A single item object is reused: code and description are overwritten between the two
			// inserts, while the dates stay the same for both.
			item.setCodigo("98");
			item.setDescricao("Nota Fiscal de Prestação de Serviços (ISSQN)");
			getDao().inserirObjeto(item);
			
			item.setCodigo("99");
			item.setDescricao("Outros Documentos");
			getDao().inserirObjeto(item);
		} catch (ExcecaoBanco e) {
			// Insert failures surface as a table-reading error, the same kind the parent load
			// throws.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa",e);
		}
		
	}
}
