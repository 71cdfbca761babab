/*
 * Holds one lazily built COFINS code table whose rows come from an ISO-8859-1 text file, keeping
 * only codes 50 to 56 and 60 to 66. The private constructor passes the parent a DAO from the
 * PersistenciaPVA factory, and preencherTabela inserts the accepted items through getDao.
 * getEnumTabela and getCodigoMensagem return the same enum and message key as TabelaCstCofinsF525.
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

public class TabelaCstCofinsM505 extends TabelaExterna {

	private static TabelaCstCofinsM505 singleton;

	public static synchronized TabelaCstCofinsM505 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton == null)
			singleton = new TabelaCstCofinsM505();
		return singleton;
	}

	private TabelaCstCofinsM505() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsM505());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_COFINS";
	}

	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		String		 linhaArquivo;
		int			 codigo;

		try {
			// An empty name loads nothing and returns normally; a null name throws
			// NullPointerException.
			if(!nomeArquivo.equals("")) {
				try(BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// descarta a primeira linha do arquivo
					br1.readLine();
					linhaArquivo = br1.readLine();

					while(linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);

						// A code that is not a plain integer makes parseInt throw
						// NumberFormatException, which neither catch handles, so it ends the load.
						codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Example: 57, 59 and 67 fall in neither range and are skipped.
						if(((50 <= codigo) && (codigo <= 56)) ||
						   ((60 <= codigo) && (codigo <= 66))) {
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
