/*
 * Holds one lazily built COFINS code table filled from an ISO-8859-1 text file. getSingleton
 * creates the instance once and gives the parent constructor a DAO from the PersistenciaPVA
 * factory. preencherTabela skips the header line, parses each further line into an item, and
 * inserts through that DAO only the items whose numeric code passes the filter. The filter is the
 * same as the one in TabelaCstF525, which this class extends and whose preencherTabela it
 * overrides.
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

public class TabelaCstCofinsF525 extends TabelaCstF525 {

	private static TabelaCstCofinsF525 singleton;

	/**
	 * Synchronized so concurrent callers share one instance; if the constructor throws, the field
	 * stays null and a later call tries again.
	 */
	public static synchronized TabelaCstCofinsF525 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton == null)
			singleton = new TabelaCstCofinsF525();

		return singleton;
	}

	private TabelaCstCofinsF525() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsF525());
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

						codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Keeps 1 to 9, 49 and 99: a code "05" parses to 5 and is inserted, while
						// 10 or 50 is skipped without error.
						if(((1 <= codigo) && (codigo <= 9)) ||
						   (codigo == 49) ||
						   (codigo == 99)) {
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
