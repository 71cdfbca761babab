/*
 * A singleton CFOP table built on the CFOP DAO. It can also hand out the entry-side and exit-side
 * CFOPs, picked by the first digit of the code. Each subset is built from getListaItens on first
 * request and kept in a field, so later calls return the same list.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.List;

public class TabelaCfop extends TabelaExterna {
	private static TabelaCfop singleton;
	/**
	 * Null until the first request for that operation, then reused. Nothing in this class resets
	 * these fields, so items added afterwards do not appear.
	 */
	protected List<IItemDataSourceComValidade> cfopsDaOperacaoEntrada;
	protected List<IItemDataSourceComValidade> cfopsDaOperacaoSaida;

	public static synchronized TabelaCfop getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCfop();
		}
		return singleton;
	}

	private TabelaCfop() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfop());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_CFOP";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.Cfop;
	}

	public List<IItemDataSourceComValidade> getCfopsDaOperacao(String operacao) throws ExcecaoAcessoPersistencia {
		// Only "entrada", in any case, selects entry codes. Any other text, a misspelling for
		// example, gets the exit codes. A null operacao throws NullPointerException.
		if (operacao.toLowerCase().equals("entrada")) {
			if (cfopsDaOperacaoEntrada != null) {
				return cfopsDaOperacaoEntrada;
			} else {
				cfopsDaOperacaoEntrada = carregarCfopsDeAcordoComOsValoresDeInicio(new String[] { "1", "2", "3" });
				return cfopsDaOperacaoEntrada;
			}
		} else {
			if (cfopsDaOperacaoSaida != null) {
				return cfopsDaOperacaoSaida;
			} else {
				cfopsDaOperacaoSaida = carregarCfopsDeAcordoComOsValoresDeInicio(new String[] { "5", "6", "7" });
				return cfopsDaOperacaoSaida;
			}
		}
	}

	/**
	 * Keeps each item whose code starts with any accepted prefix, in the order of getListaItens.
	 * With single-character prefixes such as 1, 2 and 3, at most one prefix can match, so no item
	 * is added twice. Prefixes that overlap, such as 1 and 12, would add an item once per matching
	 * prefix.
	 */
	protected List<IItemDataSourceComValidade> carregarCfopsDeAcordoComOsValoresDeInicio(
			String[] valoresDeInicioAceitos) throws ExcecaoAcessoPersistencia {
		List<IItemDataSourceComValidade> cfopsDaOperacao = new ArrayList<IItemDataSourceComValidade>();
		List<IItemDataSourceComValidade> listaItens = getListaItens();
		for (IItemDataSourceComValidade item : listaItens) {
			for (String valorAceito : valoresDeInicioAceitos) {
				if (item.getCodigo().startsWith(valorAceito)) {
					cfopsDaOperacao.add(item);
				}
			}
		}
		return cfopsDaOperacao;
	}
}
