package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa ReceitasContribuicoesCofins.
 */
@Tabela(nome = "itemtabelareceitascontribuicoescofins")
public class ItemTabelaReceitasContribuicoesCofins extends ItemDataSourceComValidade {
}
