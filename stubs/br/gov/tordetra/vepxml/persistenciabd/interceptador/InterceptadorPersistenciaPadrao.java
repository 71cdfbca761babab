// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistenciabd.interceptador;

import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.persistencia.dao.registro.IRegistroDAO;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

/**
 * Interceptador das operacoes da persistencia de um leiaute. As subclasses dao os passos de cada
 * operacao.
 */
public abstract class InterceptadorPersistenciaPadrao {

	public enum TipoIncremento {
		INCREMENTAR, DECREMENTAR
	}

	/**
	 * Campo dos registros de abertura de bloco que indica se o bloco tem dados.
	 */
	public String CAMPO_INDICADOR_DE_DADOS = "IND_DAD";

	protected IRegistroDAO dao;

	public void setDao(IRegistroDAO dao) {
		this.dao = dao;
	}

	/**
	 * Chamado uma vez, logo que a persistencia e aberta.
	 */
	public abstract void posCriarPersistencia() throws ExcecaoAcessoPersistencia;

	public abstract void posExcluir(Registro registro) throws ExcecaoAcessoPersistencia;

	protected abstract void atualizaAberturaBloco(Registro registro, TipoIncremento tipoIncremento) throws ExcecaoAcessoPersistencia;

	protected abstract void incrementaTotalizadores(Registro registro, TipoIncremento tipoIncremento) throws ExcecaoAcessoPersistencia;

	/**
	 * Registros que o programa gera a partir dos demais: os encerramentos de bloco (X990) e os
	 * totalizadores do bloco 9.
	 */
	protected boolean isRegistroDerivado(Registro registro) {
		String id = registro.getMetadadosRegistro() == null ? "" : registro.getMetadadosRegistro().getId();
		return id.endsWith("990") || id.equals("9900") || id.equals("9999");
	}
}
