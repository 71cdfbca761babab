/*
 * Abstract base for code tables filled from an ISO-8859-1 text file; it fixes the row filter and
 * leaves subclasses to supply the DAO through the constructor. preencherTabela skips the header
 * line, turns each remaining line into an item with extraiItemArquivo, and inserts through getDao
 * only codes 1, 2, 4 to 9, 49 and 99.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class TabelaCstF500 extends TabelaExterna {

	/**
	 * Passes the DAO straight to the parent, so the subclass decides which table the inserts go
	 * to.
	 */
	public TabelaCstF500(IDAOGenerico<IItemDataSourceComValidade> dao)
			throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(dao);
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
						// Example: 3 is rejected while 2 and 4 are kept; 10 to 48 and 50 to 98 are
						// skipped.
						if(((1 <= codigo) && (codigo <= 2)) ||
						   ((4 <= codigo) && (codigo <= 9)) ||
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
}
