/*
 * Populates the DAO from PersistenciaPVA with the CST codes from a text file that pass a numeric
 * filter, using one lazily created shared instance whose superclass is TabelaCstF525.
 * preencherTabela skips the header, maps each line to an item with extraiItemArquivo, parses the
 * item's code, and inserts the accepted items one at a time.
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

public class TabelaCstPisF525 extends TabelaCstF525 {

	private static TabelaCstPisF525 singleton;

	
	/**
	 * Synchronized lazy creation; if construction throws, singleton stays null and the next call
	 * tries again.
	 */
	public synchronized static TabelaCstPisF525 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF525();
		}
		return singleton;
	}

	
	private TabelaCstPisF525() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF525());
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
			// An empty file name skips loading altogether.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// Drops the first line, so a file holding only a header inserts nothing.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// Codes that are not numeric throw NumberFormatException, which this
						// method does not catch.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 1 to 9, 49 and 99; 10 through 48 are skipped.
						if (((codigo >= 1) && (codigo <= 9)) || codigo == 49 || codigo == 99) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
				}
			}
		} catch (IOException e) {
			// I/O failures keep their cause when rethrown.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

}
