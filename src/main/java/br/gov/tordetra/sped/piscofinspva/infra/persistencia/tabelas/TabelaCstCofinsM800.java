/*
 * Holds one lazily built COFINS code table read from an ISO-8859-1 text file, keeping only codes 4
 * to 9. getSingleton creates it once under the class lock, and the constructor passes the parent a
 * DAO from the PersistenciaPVA factory. preencherTabela fills that DAO from the file.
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

public class TabelaCstCofinsM800 extends TabelaExterna {

	private static TabelaCstCofinsM800 singleton;

	/**
	 * Because creation is lazy, the exceptions declared by the constructor surface on the first
	 * call rather than when the class loads.
	 */
	public static synchronized TabelaCstCofinsM800 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton == null)
			singleton = new TabelaCstCofinsM800();
		return singleton;
	}

	private TabelaCstCofinsM800() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsM800());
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
						// Each accepted line produces one insert; nothing checks for a code
						// appearing twice, so duplicate lines reach the DAO as they are.
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);

						codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Example: 1 to 3 and 49 are skipped even though other COFINS tables
						// accept them, while 4 and 9 are inserted.
						if(((4 <= codigo) && (codigo <= 9))) {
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
