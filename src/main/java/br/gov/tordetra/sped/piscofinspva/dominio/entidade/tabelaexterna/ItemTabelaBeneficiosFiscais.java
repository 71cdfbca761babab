package br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna;

import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.vepxml.persistencia.datasource.ItemDataSourceComValidade;

/**
 * Item da tabela externa BeneficiosFiscais.
 */
@Tabela(nome = "itemtabelabeneficiosfiscais")
public class ItemTabelaBeneficiosFiscais extends ItemDataSourceComValidade {
}
