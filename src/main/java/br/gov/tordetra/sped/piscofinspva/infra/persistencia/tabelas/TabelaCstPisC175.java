/*
 * Loads the PIS situation-code table for register C175 with its own file loop instead of the
 * inherited loader. Each line after the first becomes an item via extraiItemArquivo, its code is
 * parsed as an integer, and only codes 1 to 9, 49 and 99 are inserted.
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
 * segundo layout do Registro C175
 */
public class TabelaCstPisC175 extends TabelaExterna {

	private static TabelaCstPisC175 singleton;
	
	public static synchronized TabelaCstPisC175 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisC175();
		}
		return singleton;
	}
	
	private TabelaCstPisC175() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisC175());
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
			// An empty file name loads nothing; a null name throws NullPointerException here.
			if (!nomeArquivo.equals("")) {
				// Decodes the file as ISO-8859-1; try-with-resources closes the reader even when
				// parsing or insertion throws.
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo),"ISO-8859-1"))) {
					String linhaArquivo = br.readLine();
					// The first line is read and discarded, so a one-line file inserts nothing.
					linhaArquivo = br.readLine();
	
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = this.extraiItemArquivo(linhaArquivo);
						// parseInt accepts zero padding: "01" gives 1 and is kept, "50" is
						// skipped, "99" is kept; a non-numeric code throws NumberFormatException,
						// which escapes uncaught.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo()); 

						// Manter apenas os códigos entre 01 e 09 + 49 + 99 (não permitir a entrada de outros códigos)
						if (((1 <= codigo) && (codigo <= 9)) || (codigo == 49) || (codigo == 99)) {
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
