/*
 * A singleton view over the general CFOP DAO, limited by a fixed filter to codes that start with
 * 5. It sets the DAO through setDao rather than through the super or inicializar calls used
 * elsewhere. It then makes sure the TabelaCfop singleton, which is built on the same DAO, exists.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.bdembutido.querydinamica.filtro.EnumComparadores;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaCfop_C175 extends TabelaExterna {
    private static TabelaCfop_C175 singleton;

    /**
     * Synchronized, so one instance is created. The constructor also triggers creation of
     * TabelaCfop if it does not exist yet.
     */
    public static synchronized TabelaCfop_C175 getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {

        if (singleton == null) {
            singleton = new TabelaCfop_C175();
        }
        return singleton;
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_CFOP";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return EnumTabelasExternas.Cfop;
    }

    @Override
    protected ParametroFiltro getFiltroFixo() {
        // The LIKE pattern 5% matches codes whose text begins with 5. For example, 5102 matches,
        // while 6102 and 1102 do not.
        return new ParametroFiltro("codigo", "5%", EnumComparadores.LIKE);
    }
    
    private TabelaCfop_C175() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        // Uses the same CFOP DAO that TabelaCfop passes to its super constructor.
        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoCfop());
        // Only forces TabelaCfop to be created. The returned instance is not kept, and any
        // exception it throws ends this constructor.
        TabelaCfop.getSingleton();
    }

    
    
}
