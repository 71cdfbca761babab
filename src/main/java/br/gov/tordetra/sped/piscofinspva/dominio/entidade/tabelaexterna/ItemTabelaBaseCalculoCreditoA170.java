package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa BaseCalculoCreditoA170.
 */
@Tabela(nome = "itemtabelabasecalculocreditoa170")
public class ItemTabelaBaseCalculoCreditoA170 extends ItemDataSourceComValidade {
}
