// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.dominio.entidade;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;

/**
 * Entidade guardada num banco de dados proprio, criado pelo descritor do seu leiaute.
 */
public interface IEntidadeComPersistenciaPropria {

	DescritorEscrituracao getDescritor();

	String getNomeBD();

	String getCaminhoXmlQueries();
}
