package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa BaseCalculoCreditoD101_D105.
 */
@Tabela(nome = "itemtabelabasecalculocreditod101_d105")
public class ItemTabelaBaseCalculoCreditoD101_D105 extends ItemDataSourceComValidade {
}
