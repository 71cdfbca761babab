package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstPisC191.
 */
@Tabela(nome = "itemtabelacstpisc191")
public class ItemTabelaCstPisC191 extends ItemDataSourceComValidade {
}
