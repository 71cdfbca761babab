/*
 * Builds the PIS situation-code table for register C181 by reading the file line by line and
 * inserting, through this class's DAO, only items whose parsed code is 1 to 9 or 49. Read errors
 * and database errors are rethrown as the two checked exceptions the method declares.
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
 * segundo layout do Registro C181
 */
public class TabelaCstPisC181 extends TabelaExterna {

	private static TabelaCstPisC181 singleton;
	
	public static synchronized TabelaCstPisC181 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisC181();
		}
		return singleton;
	}
	
	private TabelaCstPisC181() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisC181());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_PIS";
	}

	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstPis;
	}
	
	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {

		try {
			// Nothing is loaded for an empty file name, and the table is left as it was.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					String linhaArquivo = br.readLine();
					// Skips the first line; only the second line onward reaches the filter.
					linhaArquivo = br.readLine();
	
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = this.extraiItemArquivo(linhaArquivo);
						// && binds tighter than ||, so the test below is (1 to 9) or 49: "07"
						// becomes 7 and is kept, "49" is kept, and "99" and "50" are skipped.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo()); 
						
						// Manter apenas os códigos entre 01 e 09 + 49 (não permitir a entrada de outros códigos)
						if ((codigo >= 1) && (codigo <= 9) || (codigo == 49)) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
						
						linhaArquivo = br.readLine();
					}
				}
			}
		} catch (IOException e) {
			// Also covers a missing file, since FileNotFoundException is an IOException.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
}
