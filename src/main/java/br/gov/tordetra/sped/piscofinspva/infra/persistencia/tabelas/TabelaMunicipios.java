/*
 * Loads the municipality table, sorts it by description and appends the state taken from the
 * code's first two digits. Each parsed line goes through adicionaUf, which looks up the prefix in
 * TabelaUfCodigoSigla. getMunicipiosDoEstado filters the inherited item list by that two-character
 * prefix.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.List;

public class TabelaMunicipios extends TabelaExterna {

	private static TabelaMunicipios singleton;
	
	public static synchronized TabelaMunicipios getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaMunicipios();
		}
		return singleton;
	}

	private static final int COLUNA_DESCRICAO = 1;

	private TabelaMunicipios() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoMunicipios());
		// Sorts by column 1, the description column, so lists come out in name order.
		super.ordenarItens(COLUNA_DESCRICAO);
	}

	@Override
	protected IItemDataSourceComValidade extraiItemArquivo(String linhaArquivo) {
		// The parent parses the line; the state suffix is added afterwards.
		IItemDataSourceComValidade item = super.extraiItemArquivo(linhaArquivo);
		try {
			adicionaUf(item.getCodigo(), item);
		} catch (ExcecaoAcessoPersistencia e) {
			e.printStackTrace();
		} catch (ExcecaoLeituraTabelaExterna e) {
			e.printStackTrace();
		}
		return item;
	}

	private void adicionaUf(String codigo, IItemDataSourceComValidade item) throws ExcecaoAcessoPersistencia, ExcecaoLeituraTabelaExterna {
		// This code is returned without a state suffix.
		if (codigo.equals("9999999")) {
			return;
		}
		String uf = "";
		// For example, code "3550308" looks up "35" and the description becomes "<name> - <UF
		// table description>"; codes of two characters or fewer end with " - ".
		if(codigo.length() > 2) {
			uf = TabelaUfCodigoSigla.getSingleton().getItem(codigo.substring(0,2)).getDescricao();
		}
		item.setDescricao(item.getDescricao()+ " - " + uf);

	}

	@Override
	public String getCodigoMensagem() {
		return "MSG_EXISTE_COD_MUN";
	}

	
	public List<IItemDataSourceComValidade> getMunicipiosDoEstado(String codigoUF) throws ExcecaoAcessoPersistencia {
		List<IItemDataSourceComValidade> listaItens = this.getListaItens();
		List<IItemDataSourceComValidade> municipiosDoEstado = new ArrayList<IItemDataSourceComValidade>();
		
		for(IItemDataSourceComValidade item : listaItens) {
			// Matches the first two characters of each code against codigoUF, ignoring case.
			if(codigoUF.equalsIgnoreCase(item.getCodigo().substring(0, 2))) {
				municipiosDoEstado.add(item);
			}
		}
		
		return municipiosDoEstado;
	}
	
	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.Municipios;
	}

}
