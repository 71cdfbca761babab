/*
 * Loads the user-message external table and serves only the items valid at the current moment. A
 * lazily created singleton gets its DAO from the persistence factory. parametrizar sets the
 * validity date to now. getListaItens reads every row and keeps those that pass
 * itemValidoComADataConfigurada. extraiItemArquivo turns a pipe-delimited line into an item with
 * code, description, start date, end date and any extra named fields.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenerico;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.FabricaExcecao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.nucleo.util.UtilData;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabelaMensagensUsuario extends TabelaExterna {

	private static TabelaMensagensUsuario singleton;
	
	/**
	 * Synchronized so that concurrent first calls build a single instance; if the constructor
	 * throws, the field stays null and the next call tries again.
	 */
	public static synchronized TabelaMensagensUsuario getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaMensagensUsuario();
		}
		return singleton;

	}

	private TabelaMensagensUsuario() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoMensagensUsuario());
	}
	
	@Override
	public String getCodigoMensagem() {
		// não há essa mensagem nessa tabela externa
		return null;
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.MensagensUsuario;
	}

	@Override
	public void parametrizar(Map<String, Object> configuracoes) {
		// The configuration map is ignored, so the validity date is always the time of the latest
		// call, not a date taken from the settings.
		this.dataValidaDosCodigos = new Date(System.currentTimeMillis());
	}

	@Override
    public List<IItemDataSourceComValidade> getListaItens() throws ExcecaoAcessoPersistencia {
		// nesse caso, deve-se pegar os itens válidos em relação à data atual, 
		// e não em relação à dataValidaDosCodigos passada na parametrização
		
		List<IItemDataSourceComValidade> itens = new ArrayList<IItemDataSourceComValidade>();
		List<IItemDataSourceComValidade> itensLidos = null;
	
		try {
			// Database failures are rethrown as ExcecaoAcessoPersistencia, so callers see a single
			// persistence exception type.
			itensLidos = getDao().selecionarTodosOsObjetos();
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		} 
		
		// A null or empty read gives an empty list, never null.
		if(itensLidos != null && itensLidos.size() != 0) {
			for (IItemDataSourceComValidade item : itensLidos) {	
				if(itemValidoComADataConfigurada(item)) {
					itens.add(item);
				}
			}
		}
	
		return itens;
	}
	
	@Override
	protected IItemDataSourceComValidade extraiItemArquivo(String linhaArquivo) {
		// A limit of -1 keeps trailing empty fields, so "A|B||" yields four tokens instead of two
		// and both date branches still run.
		String[] tokens = linhaArquivo.split("\\|", -1);
		IItemDataSourceComValidade itemTabelaExterna;
		try {
			// Creates an instance of the DAO's annotated class through its no-argument
			// constructor; any reflection failure becomes a system error from FabricaExcecao.
			itemTabelaExterna = ((Class<? extends IItemDataSourceComValidade>) ((DaoGenerico) getDao()).getClasseAnotada()).getConstructor().newInstance();
		} catch (Exception e) {
			throw FabricaExcecao.getExcecaoErroSistema(e);
		} 
		// Columns that are missing keep these defaults: an empty description and null dates.
		itemTabelaExterna.setCodigo(tokens[0]);
		itemTabelaExterna.setDescricao("");
		itemTabelaExterna.setDtIni(null);
		itemTabelaExterna.setDtFin(null);
		if (tokens.length > 1) {
			itemTabelaExterna.setDescricao(tokens[1].trim());
		}
		if (tokens.length > 2) {
			itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date(tokens[2].trim()));
			// An unparseable start date is replaced by a fixed earliest date, so a present column
			// never leaves the start null.
			if(itemTabelaExterna.getDtIni() == null){
				itemTabelaExterna.setDtIni(UtilData.converterDataSped2Date("01010000"));
			}
		}
	
		if (tokens.length > 3) {
			itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date(tokens[3].trim()));
			// An unparseable end date is replaced by a fixed latest date.
			if(itemTabelaExterna.getDtFin() == null){
				itemTabelaExterna.setDtFin(UtilData.converterDataSped2Date("31129999"));
			}
		}
	
		if (tokens.length > 4) { // há outros campos adicionais
			Map<String, Object> outrosCampos = new HashMap<String, Object>();
			// Column i takes the (i-4)th name from getNomesOutrosCampos; for example, the sixth
			// token (i=5) is stored under the second name.
			for (int i = 4; i < tokens.length; i++) {
				outrosCampos.put(getNomesOutrosCampos().get(i - 4), tokens[i].trim());
			}
			itemTabelaExterna.setOutrosCampos(outrosCampos);
		}
	
		return itemTabelaExterna;
	}
	
}
