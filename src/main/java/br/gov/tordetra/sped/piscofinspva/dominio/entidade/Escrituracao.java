/*
 * Escrituracao is persisted as a row of table escrituracao through the @Tabela and @Campo
 * mappings, holding its database name and layout id. The layout id, 001 by default, selects the
 * resource paths of the descriptor and the queries, so changing it moves both.
 */
package br.gov.tordetra.sped.piscofinspva.dominio.entidade;

import br.gov.tordetra.bdembutido.entidade.ObjetoPersistente;
import br.gov.tordetra.bdembutido.querydinamica.EnumTiposDeCampo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.comum.dominio.entidade.IEntidadeComPersistenciaPropria;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;

/**
 * Escrituração verificada pelo programa, registrada no banco master. Seus registros ficam no
 * banco nomeBD, criado pelo leiaute idLeiaute.
 */
@Tabela(nome = "escrituracao")
public class Escrituracao extends ObjetoPersistente implements IEntidadeComPersistenciaPropria {

	public static final String LEIAUTE_001 = "001";

	@Campo(nome = "nomeBD", tipo = EnumTiposDeCampo.VARCHAR)
	private String nomeBD;

	@Campo(nome = "idLeiaute", tipo = EnumTiposDeCampo.VARCHAR)
	private String idLeiaute = LEIAUTE_001;

	public String getNomeBD() {
		return nomeBD;
	}

	public void setNomeBD(String nomeBD) {
		this.nomeBD = nomeBD;
	}

	public String getIdLeiaute() {
		return idLeiaute;
	}

	public void setIdLeiaute(String idLeiaute) {
		this.idLeiaute = idLeiaute;
	}

	public DescritorEscrituracao getDescritor() {
		return DescritorEscrituracao.carregar("/descritor/estrutura" + idLeiaute + "/descritor.xml");
	}

	public String getCaminhoXmlQueries() {
		// With idLeiaute 001 this yields /descritor/estrutura001/queries/queries.xml.
		return "/descritor/estrutura" + idLeiaute + "/queries/queries.xml";
	}
}
