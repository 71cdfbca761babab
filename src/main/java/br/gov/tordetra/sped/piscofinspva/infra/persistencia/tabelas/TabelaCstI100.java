/*
 * Holds one lazily built PIS code table read from an ISO-8859-1 text file, keeping codes 1, 2, 4
 * to 9, 49 and 99. Unlike the COFINS tables, it reports the CstPis enum and the PIS message key.
 * getSingleton creates the instance once, and the private constructor passes the parent a DAO from
 * the PersistenciaPVA factory. preencherTabela inserts the accepted lines through that DAO.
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

public class TabelaCstI100 extends TabelaExterna {

	private static TabelaCstI100 singleton;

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
						// Example: between 1 and 9 only 3 is skipped; 0, 10 to 48 and 50 to 98 are
						// skipped as well.
						if((codigo == 1) ||
						   (codigo == 2) ||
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

	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_PIS";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstPis;
	}

	/**
	 * Creation is lazy and synchronized; a constructor failure leaves the field null, so a later
	 * call tries again.
	 */
	public static synchronized TabelaCstI100 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if(singleton == null) {
			singleton = new TabelaCstI100();
		}
		return singleton;
	}

	private TabelaCstI100() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstI100());
	}
}
