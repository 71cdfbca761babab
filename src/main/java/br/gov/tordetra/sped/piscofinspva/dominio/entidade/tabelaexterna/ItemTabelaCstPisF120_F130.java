package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstPisF120_F130.
 */
@Tabela(nome = "itemtabelacstpisf120_f130")
public class ItemTabelaCstPisF120_F130 extends ItemDataSourceComValidade {
}
