/*
 * Loads into the DAO from getDaoCstCofinsF150 the items of a Latin-1 text file whose numeric code
 * lies between 50 and 56 inclusive, the narrowest numeric filter among these tables. Construction
 * happens once, lazily, under the synchronized getSingleton. preencherTabela then skips the first
 * line, builds an item for each remaining line with extraiItemArquivo and inserts only the
 * matching ones.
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

public class TabelaCstCofinsF150 extends TabelaExterna {

	private static TabelaCstCofinsF150 singleton;

    public static synchronized TabelaCstCofinsF150 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsF150();
        }
        return singleton;
    }	
	
	private	TabelaCstCofinsF150() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF150());
	}	
	
	public String getCodigoMensagem() {
    	return "MSG_EXISTE_CST_COFINS";
    }
	
	protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CstCofins;
    }	
	
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			// An empty name returns without reading or inserting anything; a null name throws
			// NullPointerException here.
			if (!nomeArquivo.equals("")) { 
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					br.readLine();
					String linhaArquivo = br.readLine();
					while (linhaArquivo != null) {				
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						
						// Example: 49 and 57 fall outside the range and are skipped, while 50 and
						// 56 are inserted.
						if(codigo >= 50 && codigo <= 56){
							getDao().inserirObjeto(itemTabelaExterna);
						}
						linhaArquivo = br.readLine();
					}
				}
			}
		} catch (IOException e) {
			// Any IOException, including a missing file, is wrapped with its cause. ExcecaoBanco
			// from inserirObjeto becomes ExcecaoAcessoPersistencia, and this method does not
			// remove items inserted before the failure.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa",e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
		
	}

}
