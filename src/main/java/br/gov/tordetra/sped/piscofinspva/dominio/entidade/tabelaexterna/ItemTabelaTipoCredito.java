package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa TipoCredito.
 */
@Tabela(nome = "itemtabelatipocredito")
public class ItemTabelaTipoCredito extends ItemDataSourceComValidade {
}
