/*
 * Loads the PIS situation-code table in its apuração form: the inherited loader fills the table
 * from the file, then every row whose codigo equals 99 is deleted through this class's DAO. It
 * reuses the general PIS message key and enum constant.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabelaCstPisApuracao extends TabelaExterna {

	private static TabelaCstPisApuracao singleton;
	
	public static synchronized TabelaCstPisApuracao getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			singleton = new TabelaCstPisApuracao();
		}
		return singleton;
	}
	
	private TabelaCstPisApuracao() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstPisApur());
	}
	
	public String getCodigoMensagem() {
		return "MSG_EXISTE_CST_PIS";
	}

	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.CstPis;
	}
	
	@Override
	protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {

		// Filling must come first, because the delete only sees rows already inserted; swapping
		// the order would leave 99 in the table.
		super.preencherTabela(nomeArquivo);

		// Para apuração, a CST 99 é removida da tabela
		ParametroFiltro parametro = new ParametroFiltro("codigo", "99", EnumComparadores.IGUAL);
		List<ParametroFiltro> filtro = new ArrayList<ParametroFiltro>(Arrays.asList(parametro));

		try {
			getDao().removerObjeto(filtro);
		} catch (ExcecaoBanco e) {
			// Database errors from the delete surface as the declared persistence-access
			// exception, wrapping the original.
			throw new ExcecaoAcessoPersistencia(e);
		}		
	}
}
