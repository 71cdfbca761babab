/*
 * Inserts into the DAO from PersistenciaPVA every CST code from a text file whose number falls in
 * one contiguous range, through one lazily built shared instance. preencherTabela skips the header
 * line, turns each later line into an item with extraiItemArquivo, parses the item's code, and
 * inserts the item if the code is in range.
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

public class TabelaCstPisM115 extends TabelaExterna {

	private static TabelaCstPisM115 singleton;

	
	/**
	 * The class lock allows only one instance; if the constructor throws, singleton stays null and
	 * is retried on the next call.
	 */
	public synchronized static TabelaCstPisM115 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisM115();
		}
		return singleton;
	}

	
	private TabelaCstPisM115() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisM115());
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
			// With an empty name, no file is opened and nothing is inserted.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// Skips the header line.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// A code that is not numeric raises NumberFormatException and ends the
						// load.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 50 to 98 inclusive, so 50 and 98 are inserted while 49 and 99 are
						// skipped.
						if ((codigo >= 50) && (codigo <= 98)) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
				}
			}
		} catch (IOException e) {
			// File errors are rethrown with the cause kept.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

}
