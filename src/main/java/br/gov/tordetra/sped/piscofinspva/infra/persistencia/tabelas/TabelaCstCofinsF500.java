/*
 * Loads into the DAO from getDaoCstCofinsF500 the items of a Latin-1 text file whose numeric code
 * is 1 to 9 except 3, or 49, or 99. Unlike the TabelaExterna siblings, it extends TabelaCstF500
 * and passes the DAO to that constructor. The single instance is created lazily, and
 * preencherTabela skips the first line, builds each item with extraiItemArquivo and inserts the
 * accepted ones.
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

public class TabelaCstCofinsF500 extends TabelaCstF500 {

	private static TabelaCstCofinsF500 singleton;

	/**
	 * Synchronized; a failed construction leaves the field null, so the next call retries.
	 */
	public static synchronized TabelaCstCofinsF500 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsF500();
        }
        return singleton;
    }
	
	private	TabelaCstCofinsF500() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF500());
	}
	
	public String getCodigoMensagem() {
    	return "MSG_EXISTE_CST_COFINS";
    }
	
	protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CstCofins;
    }
	
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			if (!nomeArquivo.equals("")) { 
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					br.readLine();
					String linhaArquivo = br.readLine();
					while (linhaArquivo != null) {				
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						
						// && binds tighter than ||, so this reads as (1 to 9 and not 3) or 49 or
						// 99. "03" parses to 3 and is skipped, while "04" and "49" are inserted.
						if(1 <= codigo && codigo <= 9 && codigo != 3 || (codigo == 49) || (codigo == 99)){
							getDao().inserirObjeto(itemTabelaExterna);
						}
						linhaArquivo = br.readLine();
					}	
				}
			}
		} catch (IOException e) {
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa",e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
}
