/*
 * Reads a text file of CST codes and inserts the accepted ones into the DAO that PersistenciaPVA
 * provides, through one lazily built shared instance whose superclass is TabelaCstF500. In
 * preencherTabela the header line is skipped, each later line becomes an item through
 * extraiItemArquivo, and that item's code is parsed and tested before insertion.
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

public class TabelaCstPisF500 extends TabelaCstF500 {

	private static TabelaCstPisF500 singleton;

	
	/**
	 * Synchronized, so only one instance is built; if construction fails, singleton remains null
	 * and the next call retries.
	 */
	public synchronized static TabelaCstPisF500 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF500();
		}
		return singleton;
	}

	
	private TabelaCstPisF500() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF500());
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
			// With an empty name, nothing is read and the method returns.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// Skips the header, so a one-line file inserts nothing.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// A code that is not numeric raises NumberFormatException here, ending the
						// load.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 1 to 9 except 3, plus 49 and 99: 2 and 4 are inserted, while 3 and
						// 10 are skipped.
						if (((codigo >= 1) && (codigo <= 9) && (codigo != 3)) || codigo == 49 || codigo == 99) {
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
