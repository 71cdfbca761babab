/*
 * Lazily creates one external table for the base of calculation of credit, backed by its own DAO,
 * and fills it from a text file read as ISO-8859-1. The preencherTabela override reads the file
 * line by line. It turns each line into an item through the inherited extraiItemArquivo and
 * inserts through getDao() only the items whose numeric code is in a fixed set. Reading and
 * database errors leave the method as the two checked exceptions it declares.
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

public class TabelaBaseCalculoCreditoA170 extends TabelaExterna {

	private static TabelaBaseCalculoCreditoA170 singleton;

	/**
	 * Synchronized so that two threads calling at once build only one instance. If the constructor
	 * throws, singleton stays null and the next call tries again.
	 */
	public static synchronized TabelaBaseCalculoCreditoA170 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaBaseCalculoCreditoA170();
		}
		return singleton;
	}

	private TabelaBaseCalculoCreditoA170() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoBaseCalculoCreditoA170());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_NAT_BC_CRED";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.BaseCalculoCredito;
	}

	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		try {
			// An empty name skips all reading, so this method inserts nothing. A null name throws
			// NullPointerException here.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					String linhaArquivo;

					br1.readLine(); // ignora linha do cabeçalho
					for (linhaArquivo = br1.readLine(); linhaArquivo != null; linhaArquivo = br1.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// The code must be plain integer text. Integer.parseInt throws an
						// unchecked NumberFormatException otherwise, which neither catch below
						// handles, so the remaining lines are not read.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// The accepted codes are 3, 5 to 7 and 13 to 15. For example, 6 and 14 are
						// inserted, while 4, 8 and 12 are skipped.
						if (codigo == 3 || (codigo >= 5 && codigo <= 7) || (codigo >= 13 && codigo <= 15)) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
					
				}
			}
		} catch (IOException e) {
			// The original IOException is kept as the cause.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}



}
