/*
 * Keeps in the DAO from getDaoCstCofinsF200 only the lines of a Latin-1 text file whose code
 * string equals "01". Like its siblings, it is a lazily built single instance whose DAO goes to
 * TabelaExterna. preencherTabela skips the first line, turns every other line into an item with
 * extraiItemArquivo and inserts the matching ones.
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

public class TabelaCstCofinsF200 extends TabelaExterna {

	private static TabelaCstCofinsF200 singleton;

    /**
     * Synchronized lazy creation; a constructor failure leaves the field null, so a later call
     * retries.
     */
    public static synchronized TabelaCstCofinsF200 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsF200();
        }
        return singleton;
    }	
	
	private	TabelaCstCofinsF200() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF200());
	}	
	
	public String getCodigoMensagem() {
    	return "MSG_EXISTE_CST_COFINS";
    }
	
	protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CstCofins;
    }	
	
	/**
	 * Unlike the sibling tables, this stores only the rows whose code is exactly "01". An empty
	 * file name loads nothing.
	 */
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			if (!nomeArquivo.equals("")) { 
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					br.readLine();
					String linhaArquivo = br.readLine();
					while (linhaArquivo != null) {				
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// The test compares text, not a parsed number: "1" and " 01" do not match,
						// and a null code fails the test instead of throwing.
						if("01".equals(itemTabelaExterna.getCodigo())){
							// Every "01" row is inserted, one per validity period.
							getDao().inserirObjeto(itemTabelaExterna);
						}
						linhaArquivo = br.readLine();
					}	
				}
			}
		} catch (IOException e) {
			// The IOException is kept as the cause of the wrapper.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa",e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
		
	}

}
