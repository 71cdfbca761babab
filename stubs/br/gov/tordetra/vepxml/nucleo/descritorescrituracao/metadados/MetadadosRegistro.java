// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados;

import java.util.List;

/**
 * Leiaute de um registro. Na persistencia, o registro e a tabela reg_ seguida do id, com as colunas
 * ID, ID_PAI, LINHA e os campos.
 */
public class MetadadosRegistro {

	private final String id;
	private final String descricao;
	private final List<String> campos;
	private final EnumTipoObrigatoriedadeRegistro tipoObrigatoriedade;
	private final MetadadosObrigatoriedade metadadoObrigatoriedade;

	public MetadadosRegistro(String id, String descricao, List<String> campos, EnumTipoObrigatoriedadeRegistro tipoObrigatoriedade,
			MetadadosObrigatoriedade metadadoObrigatoriedade) {
		this.id = id;
		this.descricao = descricao;
		this.campos = campos;
		this.tipoObrigatoriedade = tipoObrigatoriedade;
		this.metadadoObrigatoriedade = metadadoObrigatoriedade;
	}

	public String getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public List<String> getCampos() {
		return campos;
	}

	public EnumTipoObrigatoriedadeRegistro getTipoObrigatoriedade() {
		return tipoObrigatoriedade;
	}

	public MetadadosObrigatoriedade getMetadadoObrigatoriedade() {
		return metadadoObrigatoriedade;
	}

	public String getNomeTabela() {
		return "reg_" + id.toLowerCase();
	}
}
