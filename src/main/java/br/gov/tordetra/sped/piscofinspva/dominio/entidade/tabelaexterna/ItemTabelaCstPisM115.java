package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstPisM115.
 */
@Tabela(nome = "itemtabelacstpism115")
public class ItemTabelaCstPisM115 extends ItemDataSourceComValidade {
}
