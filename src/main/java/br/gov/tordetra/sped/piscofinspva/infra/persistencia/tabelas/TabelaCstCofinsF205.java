/*
 * Loads into the DAO from getDaoCstCofinsF205 the items of a Latin-1 text file whose numeric code
 * is 50 to 66, 70 or 99. A single instance is created on first request and receives that DAO
 * through the TabelaExterna constructor. preencherTabela skips the first line, builds one item per
 * later line with extraiItemArquivo, parses its code and inserts matches in file order.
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

public class TabelaCstCofinsF205 extends TabelaExterna {

	private static TabelaCstCofinsF205 singleton;

    public static synchronized TabelaCstCofinsF205 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsF205();
        }
        return singleton;
    }	
	
	private	TabelaCstCofinsF205() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF205());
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
						// A blank or non-numeric code throws NumberFormatException, which this
						// method does not catch, so the load stops at that line.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						
						// Unlike F210, this also accepts 99; 67 to 69 and 71 to 98 are skipped, so
						// 75 is left out.
						if((codigo >= 50 && codigo <= 66) || (codigo == 70) || (codigo == 99)){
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
