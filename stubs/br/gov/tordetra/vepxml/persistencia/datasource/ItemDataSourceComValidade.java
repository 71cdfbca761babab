// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.datasource;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Item com validade; as subclasses anotadas com Tabela sao gravadas com estas colunas.
 */
public class ItemDataSourceComValidade implements IItemDataSourceComValidade {

	@Campo(nome = "codigo", tipo = EnumTiposDeCampo.VARCHAR)
	private String codigo;

	@Campo(nome = "descricao", tipo = EnumTiposDeCampo.VARCHAR)
	private String descricao;

	@Campo(nome = "dtIni", tipo = EnumTiposDeCampo.DATA)
	private Date dtIni;

	@Campo(nome = "dtFin", tipo = EnumTiposDeCampo.DATA)
	private Date dtFin;

	@Campo(nome = "outrosCampos", tipo = EnumTiposDeCampo.TEXTO)
	private Map<String, Object> outrosCampos = new HashMap<String, Object>();

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getDtIni() {
		return dtIni;
	}

	public void setDtIni(Date dtIni) {
		this.dtIni = dtIni;
	}

	public Date getDtFin() {
		return dtFin;
	}

	public void setDtFin(Date dtFin) {
		this.dtFin = dtFin;
	}

	public Map<String, Object> getOutrosCampos() {
		return outrosCampos;
	}

	public void setOutrosCampos(Map<String, Object> outrosCampos) {
		this.outrosCampos = outrosCampos;
	}
}
