package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstPisF200.
 */
@Tabela(nome = "itemtabelacstpisf200")
public class ItemTabelaCstPisF200 extends ItemDataSourceComValidade {
}
