// Stand-in for the maker's table updater library (atualizartabela): written from its callers. It downloads nothing.
package br.gov.tordetra.atualizartabela.fachada;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerConfiguracao;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tabelas externas configuradas em
 * {@code <sistema diretorio="..."><pacote cod="..."><tabela cod="..." arquivo="..." hash="..."/>}.
 * O diretorio e relativo ao diretorio de trabalho.
 */
public final class SistemaTabelas {

	private static final Map<String, Tabela> TABELAS = new LinkedHashMap<String, Tabela>();
	private static String diretorio = "";

	private SistemaTabelas() {
	}

	public static synchronized void carregarConfiguracao(InputStream configuracao) throws ExcecaoLerConfiguracao {
		try (InputStream is = configuracao) {
			Element sistema = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			diretorio = sistema.getAttribute("diretorio");
			TABELAS.clear();
			NodeList nos = sistema.getElementsByTagName("tabela");
			for (int i = 0; i < nos.getLength(); i++) {
				Element tabela = (Element) nos.item(i);
				String pacote = ((Element) tabela.getParentNode()).getAttribute("cod");
				TABELAS.put(pacote + "|" + tabela.getAttribute("cod"),
						new Tabela(pacote, tabela.getAttribute("cod"), tabela.getAttribute("arquivo"), tabela.getAttribute("hash")));
			}
		} catch (Exception e) {
			throw new ExcecaoLerConfiguracao("Erro ao ler a configuracao das tabelas", e);
		}
	}

	public static synchronized Tabela getTabela(String codPacote, String codTabela) {
		return TABELAS.get(codPacote + "|" + codTabela);
	}

	public static synchronized List<Tabela> getTabelasExistentes() {
		return new ArrayList<Tabela>(TABELAS.values());
	}

	public static synchronized String getCaminho(Tabela tabela) {
		return tabela == null ? "" : new File(diretorio, tabela.getArquivo()).getPath();
	}

	/**
	 * Recalcula o hash do arquivo da tabela; falso para arquivo alterado ou ausente.
	 */
	public static boolean verificarIntegridade(Tabela tabela) {
		if (tabela == null) {
			return false;
		}
		try {
			byte[] conteudo = Files.readAllBytes(new File(getCaminho(tabela)).toPath());
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(conteudo)).equalsIgnoreCase(tabela.getHash());
		} catch (Exception e) {
			return false;
		}
	}
}
