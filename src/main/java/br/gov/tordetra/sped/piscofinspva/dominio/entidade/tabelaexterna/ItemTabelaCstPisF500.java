package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstPisF500.
 */
@Tabela(nome = "itemtabelacstpisf500")
public class ItemTabelaCstPisF500 extends ItemDataSourceComValidade {
}
