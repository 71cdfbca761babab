/*
 * Reads a Latin-1 text file of codes and stores, through the DAO from getDaoCstCofinsC195, only
 * the items whose numeric code is 49, 50 to 56, 60 to 66 or 70 to 99. A single lazily created
 * instance hands that DAO to the TabelaExterna superclass, and preencherTabela turns each line
 * into an item with extraiItemArquivo before filtering it.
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

public class TabelaCstCofinsC195 extends TabelaExterna {

	private static TabelaCstCofinsC195 singleton;

    /**
     * Synchronized so that concurrent first calls build only one instance; if the constructor
     * throws, the field stays null and the next call tries again.
     */
    public static synchronized TabelaCstCofinsC195 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsC195();
        }
        return singleton;
    }	
	
	private	TabelaCstCofinsC195() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsC195());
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
					// The first line is discarded and never parsed, so a file with only one line
					// inserts nothing.
					br.readLine();
					String linhaArquivo = br.readLine();
					while (linhaArquivo != null) {				
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// A code such as "07" parses to 7; a blank or non-numeric code throws
						// NumberFormatException, which neither catch clause below handles.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());				
						
						if(codigo == 49 || (codigo >= 70 && codigo <= 99) 
								|| (codigo >= 50 && codigo <= 56) || (codigo >= 60 && codigo <= 66)){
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
