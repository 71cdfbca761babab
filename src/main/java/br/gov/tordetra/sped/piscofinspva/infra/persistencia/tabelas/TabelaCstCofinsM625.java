/*
 * Holds one lazily built COFINS code table read from an ISO-8859-1 text file, storing only codes 1
 * to 49. The private constructor takes its DAO from the PersistenciaPVA factory. preencherTabela
 * skips the header, converts each further line with extraiItemArquivo, and inserts the accepted
 * items through getDao.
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

public class TabelaCstCofinsM625 extends TabelaExterna {

	private static TabelaCstCofinsM625 singleton;

	public static synchronized TabelaCstCofinsM625 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton == null)
			singleton = new TabelaCstCofinsM625();
		return singleton;
	}

	private TabelaCstCofinsM625() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsM625());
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
				try(BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					// descarta a primeira linha do arquivo
					br1.readLine();
					linhaArquivo = br1.readLine();

					while(linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);

						// Leading zeros are harmless, so "07" parses to 7; non-numeric text throws
						// NumberFormatException, which is not caught here.
						codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Example: 1 and 49 are inserted, 50 and 99 are skipped.
						if(((1 <= codigo) && (codigo <= 49))) {
							this.getDao().inserirObjeto(itemTabelaExterna);
						}

						linhaArquivo = br1.readLine();
					}
				}
			}
		}
		catch(IOException e) {
			// Any IOException, including a missing file reported by FileInputStream, is wrapped so
			// callers see only the table-reading exception.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		}
		catch(ExcecaoBanco e) {
			// Database failures from inserirObjeto are rewrapped as a persistence-access
			// exception; items inserted before the failure are not removed by this method.
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstCofins;
	}
}
