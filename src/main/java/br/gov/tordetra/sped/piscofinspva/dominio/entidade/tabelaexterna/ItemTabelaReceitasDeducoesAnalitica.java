package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

import java.util.Map;

/**
 * Código de composição do registro I300. indAtiv repete o campo ind_ativ do arquivo para as
 * consultas filtrarem por ele.
 */
@Tabela(nome = "itemtabelareceitasdeducoesanalitica")
public class ItemTabelaReceitasDeducoesAnalitica extends ItemDataSourceComValidade {

	@Campo(nome = "indAtiv", tipo = EnumTiposDeCampo.VARCHAR)
	private String indAtiv;

	@Override
	public void setOutrosCampos(Map<String, Object> outrosCampos) {
		super.setOutrosCampos(outrosCampos);
		indAtiv = (String) outrosCampos.get("ind_ativ");
	}
}
