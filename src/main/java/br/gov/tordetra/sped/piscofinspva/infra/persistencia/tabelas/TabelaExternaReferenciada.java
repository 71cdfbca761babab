/*
 * Persistent entity mapped to the table tabelaexternareferenciada. Three columns are declared
 * through @Campo: tipo and listaUfs as VARCHAR, and versao as INTEGER. Accessors read and write
 * the fields directly.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.entidade.ObjetoPersistente;
import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.FabricaExcecao;

import java.io.Serializable;

@Tabela(nome = "tabelaexternareferenciada")
public class TabelaExternaReferenciada extends ObjetoPersistente implements Serializable {

	private static final long serialVersionUID = -6856531687728021656L;

	@Campo(nome = "tipo", tipo = EnumTiposDeCampo.VARCHAR)
	private String tipo;

	@Campo(nome = "listaUfs", tipo = EnumTiposDeCampo.VARCHAR)
	private String listaUfs;

	@Campo(nome = "versao", tipo = EnumTiposDeCampo.INTEGER)
	private Long versao;

	@Override
	public TabelaExternaReferenciada clone() {
		try {
			return (TabelaExternaReferenciada) super.clone();
		} catch (CloneNotSupportedException e) {
			throw FabricaExcecao.getExcecaoErroSistema(e);
		}
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getListaUfs() {
		return listaUfs;
	}

	public void setListaUfs(String listaUfs) {
		this.listaUfs = listaUfs;
	}

	public Long getVersao() {
		return versao;
	}

	public void setVersao(Long versao) {
		this.versao = versao;
	}

	protected String[] buscarAtributosDoObjeto() {
		return null;
	}

}
