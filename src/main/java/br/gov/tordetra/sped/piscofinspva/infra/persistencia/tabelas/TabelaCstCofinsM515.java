/*
 * Holds one lazily built COFINS code table read from an ISO-8859-1 text file, storing only codes
 * 50 to 98. getSingleton creates the instance once under the class lock, and the constructor hands
 * the parent a DAO from the PersistenciaPVA factory. preencherTabela then streams the file line by
 * line into that DAO.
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

public class TabelaCstCofinsM515 extends TabelaExterna {

	private static TabelaCstCofinsM515 singleton;

	public static synchronized TabelaCstCofinsM515 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton == null)
			singleton = new TabelaCstCofinsM515();
		return singleton;
	}

	private TabelaCstCofinsM515() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsM515());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_COFINS";
	}

	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		String		 linhaArquivo;
		int			 codigo;

		try {
			if(!nomeArquivo.equals("")) {
				// The try-with-resources closes the reader even when a parse or insert error
				// leaves the loop early.
				try(BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// descarta a primeira linha do arquivo
					br1.readLine();
					// For an empty file both reads return null and the loop never runs, so nothing
					// is inserted.
					linhaArquivo = br1.readLine();

					while(linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);

						codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Example: 50 and 98 are inserted; 49 and 99 are outside the range and
						// skipped.
						if(((50 <= codigo) && (codigo <= 98))) {
							this.getDao().inserirObjeto(itemTabelaExterna);
						}

						linhaArquivo = br1.readLine();
					}
				}
			}
		}
		catch(IOException e) {
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		}
		catch(ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstCofins;
	}
}
