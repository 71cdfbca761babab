/*
 * Loads the PIS situation-code table shared by registers F120 and F130, filtering the file's codes
 * itself rather than using the inherited loader. Only items whose code parses to 50 to 56 or 70 to
 * 99 are inserted through this class's DAO; the first line is always discarded.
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
 * segundo layout dos Registros F120 e F130
 */
public class TabelaCstPisF120_F130 extends TabelaExterna {

	private static TabelaCstPisF120_F130 singleton;
	
	public static synchronized TabelaCstPisF120_F130 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF120_F130();
		}
		return singleton;
	}
	
	private TabelaCstPisF120_F130() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF120_F130());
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
			// With an empty file name the method returns without touching the table.
			if (!nomeArquivo.equals("")) {			
				// The reader decodes ISO-8859-1 and is closed by try-with-resources on every exit.
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					String linhaArquivo = br.readLine();
					linhaArquivo = br.readLine();
	
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = this.extraiItemArquivo(linhaArquivo);
						// Examples: "52" and "75" are kept, while "49" and "60" are skipped; codes
						// 57 to 69 fall between the two accepted ranges.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo()); 
	
						// Manter apenas os códigos 50 a 56 e 70 a 99 (não permitir a entrada de outros códigos)
						if (((50 <= codigo) && (codigo <= 56)) || ((70 <= codigo) && (codigo <= 99))) {
							// No deduplication happens here: a code appearing on several lines
							// leads to one insert call per line.
							getDao().inserirObjeto(itemTabelaExterna);
						}
						
						linhaArquivo = br.readLine();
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
