/*
 * Loads the table named by EnumTabelasExternas.CstPis from a pipe-delimited file into its DAO,
 * keeping only rows whose code lies between 4 and 9. Lookups and caching come from TabelaExterna.
 * getSingleton builds the only instance lazily, and the constructor hands the DAO to
 * TabelaExterna, which checks the table's metadata before use.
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

public class TabelaCstPisM400 extends TabelaExterna {

	private static TabelaCstPisM400 singleton;
	
	/**
	 * Synchronized so that concurrent first calls build one instance. If the constructor throws,
	 * the field stays null and the next call tries again.
	 */
	public static synchronized TabelaCstPisM400 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton==null){
			singleton = new TabelaCstPisM400();
		}
		return singleton;
	}
	
	private TabelaCstPisM400() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisM400());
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
			// An empty name, which getNomeRecursoDataSource returns when no metadata exists, loads
			// nothing.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader leitor = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// Remove a linha de cabecalho
					leitor.readLine();
					String linhaArquivo = leitor.readLine();
					int codigo = 0;
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// Every code must be an integer string. 4 or "04" passes the range check
						// and is inserted, 3 or 10 is read and dropped, and a non-numeric code
						// throws NumberFormatException out of this method.
						codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						if (codigo >= 4 && codigo <= 9) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
						// Recebe a proxima linha
						linhaArquivo = leitor.readLine();
					}
				}
			}
		}
		catch (IOException e) {
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
	
}
