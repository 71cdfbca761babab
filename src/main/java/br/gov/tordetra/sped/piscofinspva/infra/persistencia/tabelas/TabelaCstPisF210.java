/*
 * Fills the DAO supplied by PersistenciaPVA with a filtered subset of CST codes read from a text
 * file, through one shared instance created on first use. preencherTabela drops the header line,
 * builds an item from each later line with extraiItemArquivo, and inserts the item only if its
 * numeric code is accepted.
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

public class TabelaCstPisF210 extends TabelaExterna {

	private static TabelaCstPisF210 singleton;

	
	/**
	 * Lazy creation under the class lock; a constructor exception leaves singleton null, so the
	 * next call retries.
	 */
	public synchronized static TabelaCstPisF210 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF210();
		}
		return singleton;
	}

	
	private TabelaCstPisF210() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF210());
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
			// An empty file name leaves the method without reading or inserting anything.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// The first line is a header and is never parsed.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// Integer.parseInt throws NumberFormatException on text that is not a
						// number, and that exception is not caught here.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 50 to 66 and 70; 99 fails both tests and is skipped, and so is 67.
						if (((codigo >= 50) && (codigo <= 66)) || codigo == 70) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
				}
			}
		} catch (IOException e) {
			// Read failures, including a file that cannot be opened, are rethrown with the
			// original cause attached.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

}
