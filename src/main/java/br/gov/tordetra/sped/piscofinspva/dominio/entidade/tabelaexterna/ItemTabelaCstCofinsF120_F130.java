package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa CstCofinsF120_F130.
 */
@Tabela(nome = "itemtabelacstcofinsf120_f130")
public class ItemTabelaCstCofinsF120_F130 extends ItemDataSourceComValidade {
}
