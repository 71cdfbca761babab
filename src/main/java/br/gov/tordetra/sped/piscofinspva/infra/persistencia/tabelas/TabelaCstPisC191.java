/*
 * Loads the PIS situation-code table for register C191: it reads the file itself, drops the first
 * line, parses each item's code and inserts only 49, 50 to 56, 60 to 66 and 70 to 99. Everything
 * outside those ranges is read and discarded without error, as long as it parses as an integer.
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
 * segundo layout do Registro C191
 */
public class TabelaCstPisC191 extends TabelaExterna {

	private static TabelaCstPisC191 singleton;
	
	public static synchronized TabelaCstPisC191 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisC191();
		}
		return singleton;
	}
	
	private TabelaCstPisC191() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisC191());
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
			// An empty file name means no load at all.
			if (!nomeArquivo.equals("")) {			
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					String linhaArquivo = br.readLine();
					linhaArquivo = br.readLine();
	
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = this.extraiItemArquivo(linhaArquivo);
						// Examples: "49", "53", "60" and "99" are kept; "01", "57" and "67" are
						// skipped; "AB" throws NumberFormatException, which is not caught.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo()); 
	
						// Manter apenas os códigos 49, 50 a 56, 60 a 66 e 70 a 99 (não permitir a entrada de outros códigos)
						if ((codigo == 49) || (codigo >= 70 && codigo <= 99) || (codigo >= 50 && codigo <= 56) || (codigo >= 60 && codigo <= 66)) {
							// Each kept line is inserted immediately, before the next line is
							// read.
							getDao().inserirObjeto(itemTabelaExterna);
						}
						
						linhaArquivo = br.readLine();
					}
				}
			}
		} catch (IOException e) {
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			// Insertion failures are wrapped in the persistence-access exception and end the load.
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
}
