/*
 * Loads the PIS situation-code table for register F150, reading the file itself and inserting only
 * items whose parsed code lies between 50 and 56 inclusive. The first line is discarded, an empty
 * file name loads nothing, and I/O and database failures are rethrown as the declared checked
 * exceptions.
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

/**
 * Representa a tabela contendo os Codigos de Situacao Tributaria do PIS 
 * segundo layout do Registro F150
 */
public class TabelaCstPisF150 extends TabelaExterna {

	private static TabelaCstPisF150 singleton;
	
	public static synchronized TabelaCstPisF150 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF150();
		}
		return singleton;
	}
	
	private TabelaCstPisF150() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF150());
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
			if (!nomeArquivo.equals("")) {			
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					String linhaArquivo = br.readLine();
					// The first readLine result is overwritten unused, so the loop starts at the
					// second line.
					linhaArquivo = br.readLine();
	
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = this.extraiItemArquivo(linhaArquivo);
						// A code such as "abc" throws NumberFormatException, which is unchecked
						// and leaves this method without being caught.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo()); 

						// Both bounds are inclusive: "50" and "56" are kept, while "49" and "57"
						// are skipped.
						if ((codigo >= 50) && (codigo <= 56)) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
						
						linhaArquivo = br.readLine();
					}
				}
			}
		} catch (IOException e) {
			// The IOException is passed to the read exception together with a fixed message.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}



}
