// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parametros de uma query do XML: ":nome" vira um valor ligado e "${nome}" recebe o texto SQL
 * informado.
 */
public class ProvedorDeParametrosDoXml {

	private static final Pattern TEXTO = Pattern.compile("\\$\\{(\\w+)\\}");
	private static final Pattern VALOR = Pattern.compile("(?<![:\\w]):(\\w+)");

	private final Map<String, Object> parametros = new HashMap<String, Object>();

	public void adicionarParametro(String nome, Object valor) {
		parametros.put(nome, valor);
	}

	/**
	 * Devolve o SQL com "?" no lugar de cada valor, que e acrescentado a valores na ordem.
	 */
	public String montarSql(String sqlXml, List<Object> valores) {
		Matcher m = TEXTO.matcher(sqlXml);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			Object texto = parametros.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(texto == null ? "" : texto.toString()));
		}
		m.appendTail(sb);
		m = VALOR.matcher(sb.toString());
		sb = new StringBuilder();
		while (m.find()) {
			if (!parametros.containsKey(m.group(1))) {
				throw new IllegalArgumentException("Parametro sem valor: " + m.group(1));
			}
			valores.add(parametros.get(m.group(1)));
			m.appendReplacement(sb, "?");
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
