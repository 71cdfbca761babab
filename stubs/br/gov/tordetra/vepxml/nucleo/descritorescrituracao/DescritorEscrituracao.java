// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.descritorescrituracao;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.EnumTipoObrigatoriedadeRegistro;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosObrigatoriedade;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Leiaute de uma escrituracao, lido de
 * {@code <descritor id="..." interceptador="..."><registro id="..." descricao="..." pai="..." obrigatoriedade="..." classe="..." campos="A B"/>}.
 */
public class DescritorEscrituracao {

	private static final Map<String, DescritorEscrituracao> DESCRITORES = new ConcurrentHashMap<String, DescritorEscrituracao>();

	private final String id;
	private final String classeInterceptador;
	private final Map<String, MetadadosRegistro> registros = new LinkedHashMap<String, MetadadosRegistro>();

	private DescritorEscrituracao(Element descritor) {
		this.id = descritor.getAttribute("id");
		this.classeInterceptador = descritor.getAttribute("interceptador");
		NodeList nos = descritor.getElementsByTagName("registro");
		for (int i = 0; i < nos.getLength(); i++) {
			Element r = (Element) nos.item(i);
			String classe = r.getAttribute("classe");
			registros.put(r.getAttribute("id"), new MetadadosRegistro(r.getAttribute("id"), r.getAttribute("descricao"),
					Arrays.asList(r.getAttribute("campos").trim().split("\\s+")), EnumTipoObrigatoriedadeRegistro.valueOf(r.getAttribute("obrigatoriedade")),
					classe.isEmpty() ? null : new MetadadosObrigatoriedade(classe)));
		}
	}

	/**
	 * Le o descritor do recurso uma vez e o guarda pelo caminho.
	 */
	public static DescritorEscrituracao carregar(String caminhoRecurso) {
		return DESCRITORES.computeIfAbsent(caminhoRecurso, caminho -> {
			try (InputStream is = DescritorEscrituracao.class.getResourceAsStream(caminho)) {
				return new DescritorEscrituracao(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement());
			} catch (Exception e) {
				throw new IllegalStateException("Erro ao ler o descritor " + caminho, e);
			}
		});
	}

	public String getId() {
		return id;
	}

	public String getClasseInterceptador() {
		return classeInterceptador;
	}

	/**
	 * Null para um registro que o leiaute nao tem.
	 */
	public MetadadosRegistro getMetadadosRegistro(String idRegistro) {
		return registros.get(idRegistro);
	}

	public List<MetadadosRegistro> getListaMetadadosRegistro() {
		return new ArrayList<MetadadosRegistro>(registros.values());
	}
}
