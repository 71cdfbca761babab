/*
 * Fills the table behind getDaoCstCofinsF210 from a Latin-1 text file, keeping only items whose
 * numeric code is 50 to 66 or exactly 70. The instance is created once, lazily, with that DAO
 * given to TabelaExterna. preencherTabela reads past the first line, makes an item from each later
 * line with extraiItemArquivo and inserts those that pass the filter.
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

public class TabelaCstCofinsF210 extends TabelaExterna {

	private static TabelaCstCofinsF210 singleton;

    public static synchronized TabelaCstCofinsF210 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsF210();
        }
        return singleton;
    }	
	
	private	TabelaCstCofinsF210() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF210());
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
					// Discards the first line; for an empty file both reads return null and the
					// loop never runs.
					br.readLine();
					String linhaArquivo = br.readLine();
					while (linhaArquivo != null) {				
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						
						// Example: 66 and 70 are inserted, while 67 and 99 are skipped.
						if((codigo >= 50 && codigo <= 66) || (codigo == 70)){
							getDao().inserirObjeto(itemTabelaExterna);
						}
						linhaArquivo = br.readLine();
					}	
				}
			}
		} catch (IOException e) {
			// Try-with-resources has already closed the reader by the time either wrapper is
			// thrown.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa",e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
		
	}

}
