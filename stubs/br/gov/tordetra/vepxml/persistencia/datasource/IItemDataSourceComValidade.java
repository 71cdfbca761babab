// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.datasource;

import java.util.Date;
import java.util.Map;

/**
 * Item de uma lista de codigos, valido de dtIni a dtFin.
 */
public interface IItemDataSourceComValidade {

	String getCodigo();

	void setCodigo(String codigo);

	String getDescricao();

	void setDescricao(String descricao);

	Date getDtIni();

	void setDtIni(Date dtIni);

	Date getDtFin();

	void setDtFin(Date dtFin);

	Map<String, Object> getOutrosCampos();

	void setOutrosCampos(Map<String, Object> outrosCampos);
}
