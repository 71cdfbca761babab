/*
 * Fills the table behind getDaoCstCofinsF120_F130 from a Latin-1 text file, keeping only items
 * whose numeric code lies in 50 to 56 or 70 to 99. The single instance is created on first
 * request, with that DAO passed to TabelaExterna. preencherTabela then reads the file line by
 * line, builds each item with extraiItemArquivo and inserts the accepted ones in file order.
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

public class TabelaCstCofinsF120_F130 extends TabelaExterna {

	private static TabelaCstCofinsF120_F130 singleton;

		public static synchronized TabelaCstCofinsF120_F130 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
			if (singleton == null) {
				singleton = new TabelaCstCofinsF120_F130();
			}
			return singleton;
		}	
		
		private	TabelaCstCofinsF120_F130() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
			super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF120_F130());
		}	
		
		/**
		 * Returns the same message key as the other CST COFINS tables here, and getEnumTabela
		 * returns the same CstCofins constant, so only the DAO and the code filter tell these
		 * classes apart.
		 */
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

							// Example: code 60 is rejected here even though the C195 table accepts
							// it, while 99 is accepted.
							if((codigo >= 50 && codigo <= 56) || (codigo >= 70 && codigo <= 99)){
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
