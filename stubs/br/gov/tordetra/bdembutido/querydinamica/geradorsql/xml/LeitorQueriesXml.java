// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Le os arquivos de queries: {@code <queries><query id="...">SQL</query></queries>}, guardados por
 * caminho do recurso.
 */
public final class LeitorQueriesXml {

	private static final Map<String, Map<String, String>> ARQUIVOS = new ConcurrentHashMap<String, Map<String, String>>();

	private LeitorQueriesXml() {
	}

	public static String getQuery(String caminhoXml, String id) throws ExcecaoBanco {
		if (caminhoXml == null || caminhoXml.isEmpty()) {
			throw new ExcecaoBanco("Nenhum arquivo de queries configurado para a query " + id);
		}
		Map<String, String> queries = ARQUIVOS.get(caminhoXml);
		if (queries == null) {
			queries = ler(caminhoXml);
			ARQUIVOS.put(caminhoXml, queries);
		}
		String sql = queries.get(id);
		if (sql == null) {
			throw new ExcecaoBanco("Query " + id + " inexistente em " + caminhoXml);
		}
		return sql;
	}

	private static Map<String, String> ler(String caminhoXml) throws ExcecaoBanco {
		try (InputStream is = LeitorQueriesXml.class.getResourceAsStream(caminhoXml)) {
			if (is == null) {
				throw new ExcecaoBanco("Arquivo de queries inexistente: " + caminhoXml);
			}
			NodeList nos = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getElementsByTagName("query");
			Map<String, String> queries = new HashMap<String, String>();
			for (int i = 0; i < nos.getLength(); i++) {
				Element query = (Element) nos.item(i);
				queries.put(query.getAttribute("id"), query.getTextContent().trim());
			}
			return queries;
		} catch (ExcecaoBanco e) {
			throw e;
		} catch (Exception e) {
			throw new ExcecaoBanco("Erro ao ler " + caminhoXml, e);
		}
	}
}
