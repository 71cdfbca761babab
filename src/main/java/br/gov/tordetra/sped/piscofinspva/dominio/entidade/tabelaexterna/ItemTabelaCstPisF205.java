package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstPisF205.
 */
@Tabela(nome = "itemtabelacstpisf205")
public class ItemTabelaCstPisF205 extends ItemDataSourceComValidade {
}
