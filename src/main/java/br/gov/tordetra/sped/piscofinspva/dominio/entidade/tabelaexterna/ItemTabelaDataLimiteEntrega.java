/*
 * Row of the delivery-deadline external table. The inherited item code holds the month and year,
 * and dataLimite holds the deadline date, mapped to its column by the Campo annotation.
 */
package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

import java.util.Date;

/**
 * Prazo de entrega da escrituração de um mês e ano, que ficam no código.
 */
@Tabela(nome = "itemtabeladatalimiteentrega")
public class ItemTabelaDataLimiteEntrega extends ItemDataSourceComValidade {

	@Campo(nome = "dataLimite", tipo = EnumTiposDeCampo.DATA)
	private Date dataLimite;

	public Date getDataLimite() {
		return dataLimite;
	}

	public void setDataLimite(Date dataLimite) {
		this.dataLimite = dataLimite;
	}

	/**
	 * Stores the month and year as the inherited item code, so a lookup by code finds the
	 * deadline; the string is passed through unchanged.
	 */
	public void setMesAno(String mesAno) {
		setCodigo(mesAno);
	}
}
