/*
 * Loads selected CST codes from a text file into the DAO from PersistenciaPVA, using one shared
 * instance built on first request; its superclass is TabelaCstF510. preencherTabela ignores the
 * first line, converts every other line with extraiItemArquivo, and inserts only the items whose
 * numeric code lies in the accepted set.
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

public class TabelaCstPisF510 extends TabelaCstF510 {

	private static TabelaCstPisF510 singleton;

	
	/**
	 * The lock makes sure a single instance exists; a constructor failure leaves singleton null,
	 * so a later call retries.
	 */
	public synchronized static TabelaCstPisF510 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF510();
		}
		return singleton;
	}

	
	private TabelaCstPisF510() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF510());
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
			// An empty name means no file is read and nothing is inserted.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// The header line is consumed and discarded.
					br.readLine();
					for (String linhaArquivo = br.readLine(); linhaArquivo != null; linhaArquivo = br.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// NumberFormatException from a code that is not numeric is not caught and
						// aborts the loop.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 3 to 9, 49 and 99: 3 is inserted, while 1, 2 and 10 are skipped.
						if (((codigo >= 3) && (codigo <= 9)) || codigo == 49 || codigo == 99) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
				}
			}
		} catch (IOException e) {
			// Open and read errors are rethrown with the original exception as their cause.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

}
