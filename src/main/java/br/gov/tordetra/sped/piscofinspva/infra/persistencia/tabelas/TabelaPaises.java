/*
 * Exposes the country reference table as one lazily built shared instance, whose rows come from
 * the country DAO handed to the inherited table logic. It also supplies a comparator that orders
 * rows by the numeric value of their code.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.Comparator;

/**
 * Implementação de um repositório de tabela externa utilizando o DataSource
 * 
 */
@SuppressWarnings("serial")
public class TabelaPaises extends TabelaExterna {

	private static TabelaPaises singleton;

	/**
	 * Synchronized, so two threads can't both see null and build two instances. If the constructor
	 * throws, the field stays null and the next call tries again.
	 */
	public synchronized static TabelaPaises getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaPaises();
		}

		return singleton;
	}

	private TabelaPaises() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoPaises());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_PAIS";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.Paises;
	}

	/**
	 * Codes are compared as integers, so "23" sorts before "105" even though string order would
	 * put "105" first. A non-numeric code makes parseInt throw NumberFormatException.
	 */
	public Comparator<IItemDataSourceComValidade> getComparadorCodigo() {
		return new Comparator<IItemDataSourceComValidade>() {

			@Override
			public int compare(IItemDataSourceComValidade o1, IItemDataSourceComValidade o2) {
				Integer cod1 = Integer.parseInt(o1.getCodigo());
				Integer cod2 = Integer.parseInt(o2.getCodigo());
				return cod1.compareTo(cod2);
			}
		};
	}

}
