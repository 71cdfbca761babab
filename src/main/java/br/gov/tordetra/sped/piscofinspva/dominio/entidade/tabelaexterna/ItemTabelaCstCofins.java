package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstCofins.
 */
@Tabela(nome = "itemtabelacstcofins")
public class ItemTabelaCstCofins extends ItemDataSourceComValidade {
}
