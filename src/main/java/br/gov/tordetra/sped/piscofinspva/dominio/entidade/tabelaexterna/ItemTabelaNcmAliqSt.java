package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa NcmAliqSt.
 */
@Tabela(nome = "itemtabelancmaliqst")
public class ItemTabelaNcmAliqSt extends ItemDataSourceComValidade {
}
