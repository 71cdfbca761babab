/*
 * Lazily creates one external table for the base of calculation of credit, backed by a DAO
 * separate from the A170 one. It fills the table from an ISO-8859-1 text file in the same way:
 * skip the header, turn each line into an item, and insert only the items whose numeric code
 * passes a fixed test. It reports the same enum entry and message code as
 * TabelaBaseCalculoCreditoA170, so only the DAO and the accepted codes tell the two apart.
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

public class TabelaBaseCalculoCreditoD101_D105 extends TabelaExterna {

	private static TabelaBaseCalculoCreditoD101_D105 singleton;

	/**
	 * Synchronized lazy creation. A constructor that throws leaves singleton null, so a later call
	 * retries.
	 */
	public static synchronized TabelaBaseCalculoCreditoD101_D105 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaBaseCalculoCreditoD101_D105();
		}
		return singleton;
	}

	private TabelaBaseCalculoCreditoD101_D105() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoBaseCalculoCreditoD101_D105());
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
			// An empty file name means nothing is read or inserted. A null name throws
			// NullPointerException.
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"))) {
					String linhaArquivo;

					br1.readLine(); // ignora linha do cabeçalho
					for (linhaArquivo = br1.readLine(); linhaArquivo != null; linhaArquivo = br1.readLine()) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						// Non-numeric code text throws an unchecked NumberFormatException, which
						// ends the loop and is not wrapped by the catches below.
						int codigo = Integer.parseInt(itemTabelaExterna.getCodigo());
						// Accepts every code up to 3, including 0 and negative values, plus 7, 13
						// and 14. For example, 1 and 13 are inserted, while 5 and 15 are skipped.
						if (codigo <= 3 || codigo == 7 ||  codigo == 13 ||  codigo == 14) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
					}
					
				}
			}
		} catch (IOException e) {
			// I/O failures, including a missing file, become ExcecaoLeituraTabelaExterna with the
			// cause kept.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}



}
