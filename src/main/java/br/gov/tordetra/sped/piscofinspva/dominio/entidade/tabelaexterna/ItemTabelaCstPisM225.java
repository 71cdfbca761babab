package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstPisM225.
 */
@Tabela(nome = "itemtabelacstpism225")
public class ItemTabelaCstPisM225 extends ItemDataSourceComValidade {
}
