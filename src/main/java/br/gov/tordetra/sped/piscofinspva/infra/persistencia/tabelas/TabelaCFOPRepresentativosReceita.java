/*
 * Lazily creates one table of CFOPs that represent revenue. It fills the table from an ISO-8859-1
 * file by skipping the header, turning each line into an item, and inserting only the codes that
 * start with 5, 6 or 7. The DAO is handed to the inherited inicializar rather than to a super
 * constructor.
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

public class TabelaCFOPRepresentativosReceita extends TabelaExterna {

	private static TabelaCFOPRepresentativosReceita singleton;
	
	/**
	 * Synchronized lazy creation. It retries if a previous construction threw.
	 */
	public static synchronized TabelaCFOPRepresentativosReceita getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCFOPRepresentativosReceita();
		}
		return singleton;
	}

	private TabelaCFOPRepresentativosReceita() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		inicializar(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfopRepresentativosReceita());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_CFOP";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		// Reports the general Cfop enum entry, the same one TabelaCfop uses, although this table
		// fills its own DAO.
		return EnumTabelasExternas.Cfop;
	}

	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			// An empty name reads nothing. A null name throws NullPointerException.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					String linhaArquivo;

					br1.readLine(); // ignora linha do cabeçalho
					for (linhaArquivo = br1.readLine(); linhaArquivo != null; linhaArquivo = br1.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						String cod = itemTabelaExterna.getCodigo();
						// The test uses the first character of the code text. For example, 5102
						// and 7101 are inserted, while 1102 is skipped.
						if (cod.startsWith("5") || cod.startsWith("6") || cod.startsWith("7")) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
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
