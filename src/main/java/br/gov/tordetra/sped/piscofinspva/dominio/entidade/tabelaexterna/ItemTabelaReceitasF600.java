package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa ReceitasF600.
 */
@Tabela(nome = "itemtabelareceitasf600")
public class ItemTabelaReceitasF600 extends ItemDataSourceComValidade {
}
