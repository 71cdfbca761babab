package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstCofinsF500.
 */
@Tabela(nome = "itemtabelacstcofinsf500")
public class ItemTabelaCstCofinsF500 extends ItemDataSourceComValidade {
}
