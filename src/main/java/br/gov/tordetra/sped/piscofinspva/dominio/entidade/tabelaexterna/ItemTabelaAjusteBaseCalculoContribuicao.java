/*
 * Holds a base-calculation adjustment code row with validity, inherited from
 * ItemDataSourceComValidade, plus the obrigaDet flag stored in table
 * itemtabelaajustebasecalculocontribuicao.
 */
package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Código de ajuste da base de cálculo, com a indicação de detalhamento obrigatório.
 */
@Tabela(nome = "itemtabelaajustebasecalculocontribuicao")
public class ItemTabelaAjusteBaseCalculoContribuicao extends ItemDataSourceComValidade {

	/**
	 * Mapped as a VARCHAR column named obrigaDet; this class puts no limit on its values.
	 */
	@Campo(nome = "obrigaDet", tipo = EnumTiposDeCampo.VARCHAR)
	private String obrigaDet;

	public String getObrigaDet() {
		return obrigaDet;
	}

	public void setObrigaDet(String obrigaDet) {
		this.obrigaDet = obrigaDet;
	}
}
