package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa ModeloDocumento9899.
 */
@Tabela(nome = "itemtabelamodelodocumento9899")
public class ItemTabelaModeloDocumento9899 extends ItemDataSourceComValidade {
}
