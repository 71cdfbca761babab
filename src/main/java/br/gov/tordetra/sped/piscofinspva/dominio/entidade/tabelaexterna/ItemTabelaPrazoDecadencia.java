/*
 * Row of the decadence-deadline table holding the year, month and decadence date of an assessment
 * period. Year and month have setters only, so in this class they are written for persistence and
 * never read back, while dataDecadencia can also be read.
 */
package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

import java.util.Date;

/**
 * Data de decadência de um período de apuração; o código é o ano seguido do mês.
 */
@Tabela(nome = "itemtabelaprazodecadencia")
public class ItemTabelaPrazoDecadencia extends ItemDataSourceComValidade {

	@Campo(nome = "ano", tipo = EnumTiposDeCampo.VARCHAR)
	private String ano;

	@Campo(nome = "mes", tipo = EnumTiposDeCampo.VARCHAR)
	private String mes;

	/**
	 * Mapped as a DATA column, unlike ano and mes, which are stored as VARCHAR text.
	 */
	@Campo(nome = "dataDecadencia", tipo = EnumTiposDeCampo.DATA)
	private Date dataDecadencia;

	public void setAno(String ano) {
		this.ano = ano;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public Date getDataDecadencia() {
		return dataDecadencia;
	}

	public void setDataDecadencia(Date dataDecadencia) {
		this.dataDecadencia = dataDecadencia;
	}
}
