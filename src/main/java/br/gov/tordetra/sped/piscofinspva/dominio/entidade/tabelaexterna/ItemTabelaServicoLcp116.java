package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa ServicoLcp116.
 */
@Tabela(nome = "itemtabelaservicolcp116")
public class ItemTabelaServicoLcp116 extends ItemDataSourceComValidade {
}
