/*
 * Stores in the DAO from getDaoCstCofinsF510 the items of a Latin-1 text file whose numeric code
 * is 3 to 9, 49 or 99. It extends TabelaCstF510 and passes the DAO to it. One instance is created
 * on first request, and preencherTabela skips the first line, builds each item with
 * extraiItemArquivo, parses its code and inserts matches in file order.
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

public class TabelaCstCofinsF510 extends TabelaCstF510 {

	private static TabelaCstCofinsF510 singleton;

	public static synchronized TabelaCstCofinsF510 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsF510();
        }
        return singleton;
    }
	
	private	TabelaCstCofinsF510() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF510());
	}
	
	public String getCodigoMensagem() {
    	return "MSG_EXISTE_CST_COFINS";
    }
		
	protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CstCofins;
    }
			
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			// An empty name loads nothing, and a null name throws NullPointerException.
			if (!nomeArquivo.equals("")) { 
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					br.readLine();
					String linhaArquivo = br.readLine();
					while (linhaArquivo != null) {				
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// A non-numeric code throws NumberFormatException, which this method does
						// not catch.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						
						// F500 excludes 3 and accepts 1 and 2; this table accepts 3 and skips 1
						// and 2. Both accept 49 and 99.
						if((3 <= codigo && codigo <= 9) || (codigo == 49) || (codigo == 99)){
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
