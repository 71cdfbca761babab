/*
 * Loads CST codes from a text file into the DAO supplied by PersistenciaPVA, through a single
 * instance created on first use. preencherTabela skips the header, builds an item from each later
 * line with extraiItemArquivo, and inserts it only when its numeric code falls in one of two
 * separate ranges.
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

public class TabelaCstPisM105 extends TabelaExterna {

	private static TabelaCstPisM105 singleton;

	
	/**
	 * Synchronized so concurrent first calls share one instance; a failed construction leaves
	 * singleton null, so the next call retries.
	 */
	public synchronized static TabelaCstPisM105 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisM105();
		}
		return singleton;
	}

	
	private TabelaCstPisM105() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisM105());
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
			// An empty name reads no file and returns without inserting anything.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// The header line is read and thrown away.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// A code that is not numeric throws NumberFormatException, which stops the
						// load.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Two ranges, 50 to 56 and 60 to 66: 56 and 60 are inserted, while 57, 58,
						// 59 and 70 are skipped.
						if (((codigo >= 50) && (codigo <= 56)) || ((codigo >= 60) && (codigo <= 66))) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
				}
			}
		} catch (IOException e) {
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			// Database errors are wrapped in the persistence exception this method declares.
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

}
