/*
 * Customizes the default persistence interceptor: it names IND_MOV as the data-indicator field,
 * creates the validation tables right after persistence is set up, and leaves block openings and
 * totalizers untouched when records change.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.interceptadores;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.escrituracao.queries.EnumQueries;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;
import br.gov.tordetra.vepxml.persistenciabd.interceptador.InterceptadorPersistenciaPadrao;

import java.util.ArrayList;

public class InterceptadorPersistencia extends InterceptadorPersistenciaPadrao {

	public InterceptadorPersistencia() {
		super();
		// Assigned after super() so it replaces whatever value the parent constructor set.
		CAMPO_INDICADOR_DE_DADOS = "IND_MOV";
	}

	public void posCriarPersistencia() throws ExcecaoAcessoPersistencia {
		// The statement is looked up by the enum constant's name and runs with no parameters.
		this.dao.executarAlteracao(EnumQueries.CRIAR_TABELAS_UTILIZADAS_VALIDACAO.name(), new ArrayList<>());
	}
	
    protected void atualizaAberturaBloco(Registro registro, TipoIncremento tipoIncremento) throws ExcecaoAcessoPersistencia {
        // Nao altera a abertura dos blocos
        return;
    }
    
    protected void incrementaTotalizadores(Registro registro, TipoIncremento tipoIncremento) throws ExcecaoAcessoPersistencia {
        // Nao incrementa os totalizadores
        return;
    }

	public void posExcluir(Registro registro) throws ExcecaoAcessoPersistencia {
		if (isRegistroDerivado(registro)) {
			return;
		}
	}

}
