/*
 * Loads CST codes from a text file into the DAO supplied by PersistenciaPVA, through one shared
 * instance that is created on first use. preencherTabela skips the header line, turns each
 * remaining line into an item with extraiItemArquivo, and inserts only the items whose numeric
 * code passes the filter.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TabelaCstPisF205 extends TabelaExterna {

	private static TabelaCstPisF205 singleton;

	
	/**
	 * Synchronized so that concurrent first calls build only one instance; if the constructor
	 * throws, singleton stays null and a later call tries again.
	 */
	public synchronized static TabelaCstPisF205 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF205();
		}
		return singleton;
	}

	
	private TabelaCstPisF205() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF205());
	}

	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_PIS";
	}

	
	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstPis;
	}

	
	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			// An empty name loads nothing and returns normally.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// Discards the first line, so a file with a single line inserts nothing.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// A code that is not numeric throws NumberFormatException, which is not
						// caught here and stops the load.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 50 to 66, 70 and 99: 66 is inserted, while 67 and 69 are skipped.
						if (((codigo >= 50) && (codigo <= 66)) || codigo == 70 || codigo == 99) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
				}
			}
		} catch (IOException e) {
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

}
