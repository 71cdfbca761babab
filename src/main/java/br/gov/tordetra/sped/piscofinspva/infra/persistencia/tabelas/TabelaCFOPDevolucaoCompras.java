/*
 * Builds the table of returned purchases in two steps. The inherited preencherTabela first handles
 * the given file. This override then locates the general CFOP table's file through SistemaTabelas
 * and inserts into the same DAO only the codes that start with 1, 2 or 3. The constructor hands
 * its DAO to inicializar rather than to a super constructor.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TabelaCFOPDevolucaoCompras extends TabelaExterna {

	private static TabelaCFOPDevolucaoCompras singleton;

	/**
	 * Synchronized lazy creation. A failed construction leaves singleton null, so the next call
	 * retries.
	 */
	public static synchronized TabelaCFOPDevolucaoCompras getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCFOPDevolucaoCompras();
		}
		return singleton;
	}

	private TabelaCFOPDevolucaoCompras() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		inicializar(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfopDevolucaoCompras());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_CFOP";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CfopDevolucao;
	}

	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		// The base handling of the received file runs first. Only after it returns is the CFOP
		// file read.
		super.preencherTabela(nomeArquivo);
		String linhaArquivo;
		Tabela tabela = SistemaTabelas.getTabela(EnumTabelasExternas.Cfop.getPacote().getCod(),
				EnumTabelasExternas.Cfop.getCod());
		// The parameter is overwritten. From here on, the path is the CFOP table's path, found
		// from the Cfop enum's package code and table code, not the one received.
		nomeArquivo = SistemaTabelas.getCaminho(tabela);
		try {
			if (!nomeArquivo.equals("")) {
				try (BufferedReader br1 = new BufferedReader(
						new InputStreamReader(new FileInputStream(nomeArquivo), "ISO-8859-1"));) {
					// Discards the header line before the loop starts.
					br1.readLine();
					linhaArquivo = br1.readLine();
					while (linhaArquivo != null) {
						IItemDataSourceComValidade itemTabelaExterna = extraiItemArquivo(linhaArquivo);
						String cod = itemTabelaExterna.getCodigo();
						// This is a text prefix test. For example, 1102 and 2202 are inserted,
						// 5102 is skipped, and an empty code is skipped.
						if (cod.startsWith("1") || cod.startsWith("2") || cod.startsWith("3")) {
							getDao().inserirObjeto(itemTabelaExterna);
						}
						linhaArquivo = br1.readLine();
					}
				}
			}
		} catch (IOException e) {
			// An IOException becomes ExcecaoLeituraTabelaExterna with the cause kept, and
			// ExcecaoBanco becomes ExcecaoAcessoPersistencia.
			throw new ExcecaoLeituraTabelaExterna("Erro ao ler tabela externa", e);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}
}
