package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstCofinsF200.
 */
@Tabela(nome = "itemtabelacstcofinsf200")
public class ItemTabelaCstCofinsF200 extends ItemDataSourceComValidade {
}
