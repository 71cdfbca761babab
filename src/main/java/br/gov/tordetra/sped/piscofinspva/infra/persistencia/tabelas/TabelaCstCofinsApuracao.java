/*
 * Builds a CST COFINS table variant on its own DAO. It reports the same CstCofins entry and
 * message code as TabelaCstCofins, but after the base class fills the table from a file it deletes
 * the row whose codigo is 99. Creation is lazy and synchronized, giving one shared instance.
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

public class TabelaCstCofinsApuracao extends TabelaExterna {

    private static TabelaCstCofinsApuracao singleton;

    public static synchronized TabelaCstCofinsApuracao getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaCstCofinsApuracao();
        }
        return singleton;
    }

    @SuppressWarnings("unbound")
    private TabelaCstCofinsApuracao() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCstCofinsApur());
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_CST_COFINS";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.CstCofins;
    }

    @Override
    protected void preencherTabela(String nomeArquivo) throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super.preencherTabela(nomeArquivo);
        // The filter matches codigo equal to 99 only, so every other row loaded by the base fill
        // stays in the table.
        ParametroFiltro parametro = new ParametroFiltro("codigo", "99", EnumComparadores.IGUAL); 
        List<ParametroFiltro> filtro = new ArrayList<ParametroFiltro>(Arrays.asList(parametro));
        try {
			getDao().removerObjeto(filtro);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
    }
}
