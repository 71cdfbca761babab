package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Código NCM de uma das tabelas de alíquotas por NCM: codigo guarda a tabela de origem e descricao o
 * código do item de origem.
 */
@Tabela(nome = "itemtabelancm")
public class ItemTabelaNcm extends ItemDataSourceComValidade {

	@Campo(nome = "ncm", tipo = EnumTiposDeCampo.VARCHAR)
	private String ncm;

	@Campo(nome = "exIpi", tipo = EnumTiposDeCampo.VARCHAR)
	private String exIpi;

	@Campo(nome = "excecao", tipo = EnumTiposDeCampo.VARCHAR)
	private String excecao;

	public void setNcm(String ncm) {
		this.ncm = ncm;
	}

	public void setExIpi(String exIpi) {
		this.exIpi = exIpi;
	}

	public void setExcecao(String excecao) {
		this.excecao = excecao;
	}
}
