package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

import java.util.Map;

/**
 * Código de receita ou de dedução do registro I200. indAtiv e tipoDeduc repetem os campos ind_ativ e
 * tipo_deduc do arquivo para as consultas filtrarem por eles.
 */
@Tabela(nome = "itemtabelareceitasdeducoes")
public class ItemTabelaReceitasDeducoes extends ItemDataSourceComValidade {

	@Campo(nome = "indAtiv", tipo = EnumTiposDeCampo.VARCHAR)
	private String indAtiv;

	@Campo(nome = "tipoDeduc", tipo = EnumTiposDeCampo.VARCHAR)
	private String tipoDeduc;

	@Override
	public void setOutrosCampos(Map<String, Object> outrosCampos) {
		super.setOutrosCampos(outrosCampos);
		indAtiv = (String) outrosCampos.get("ind_ativ");
		String tipo = (String) outrosCampos.get("tipo_deduc");
		// receitas nao tem tipo de deducao
		tipoDeduc = tipo == null || tipo.isEmpty() ? null : tipo;
	}
}
