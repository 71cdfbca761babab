/*
 * Reads a text file of CST codes into the DAO supplied by PersistenciaPVA, keeping only codes in
 * one low range, through one shared instance created on first use. preencherTabela discards the
 * header, converts each remaining line with extraiItemArquivo, and inserts the item once its
 * parsed code passes the bounds check.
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

public class TabelaCstPisM225 extends TabelaExterna {

	private static TabelaCstPisM225 singleton;

	
	/**
	 * Synchronized lazy creation; a constructor exception leaves singleton null, so the next call
	 * retries.
	 */
	public synchronized static TabelaCstPisM225 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisM225();
		}
		return singleton;
	}

	
	private TabelaCstPisM225() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisM225());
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
			// An empty file name makes the method return without loading anything.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// The first line is a header and is skipped.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// A code that is not numeric throws NumberFormatException, which is not
						// caught here.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 1 to 49 inclusive, so 0 and 50 are skipped.
						if ((codigo >= 1) && (codigo <= 49)) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
				}
			}
		} catch (IOException e) {
			// Read and open failures are rethrown with the original exception attached.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

}
