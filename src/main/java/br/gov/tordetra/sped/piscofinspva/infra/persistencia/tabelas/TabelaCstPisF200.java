/*
 * Loads the PIS situation-code table for register F200 with its own file loop, keeping only items
 * whose code is exactly the string "01". Unlike the other register tables it compares strings
 * instead of parsing integers, so the code check itself cannot throw NumberFormatException.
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

public class TabelaCstPisF200 extends TabelaExterna {

	private static TabelaCstPisF200 singleton;
	
	public static synchronized TabelaCstPisF200 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisF200();
		}
		return singleton;
	}
	
	/**
	 * The DAO is fetched from the persistence factory on the first getSingleton call; any failure
	 * there leaves the singleton null.
	 */
	private TabelaCstPisF200() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisF200());

	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_PIS";
	}
	
	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstPis;
	}

	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
	
		try {
			// An empty file name skips loading; a null name throws NullPointerException.
			if (!nomeArquivo.equals("")) {				
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					String linhaArquivo = br.readLine();				
						// The first line is discarded before the loop.
						linhaArquivo = br.readLine();
		
						while (linhaArquivo != null) {
							IItemDataSourceComValidade itemTabelaExterna = this.extraiItemArquivo(linhaArquivo);
			
							// Exact string match: "1" or " 01" does not match. Codes are never
							// parsed, so non-numeric codes are simply skipped. Every "01" row is
							// inserted, one per validity period.
							if ("01".equals(itemTabelaExterna.getCodigo())) {
								// A DAO failure here stops the loop and is rethrown as
								// ExcecaoAcessoPersistencia; the reader is still closed.
								getDao().inserirObjeto(itemTabelaExterna);
							}
							
							linhaArquivo = br.readLine();
						}
					}
			}
		} catch (IOException e) {
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
}
