// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistencia.fachada;

import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao.EnumConfiguracaoConexao;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;
import br.gov.tordetra.vepxml.persistencia.configuracao.ConfiguracaoConexaoPersistencia;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;
import br.gov.tordetra.vepxml.persistenciabd.PersistenciaBD;
import br.gov.tordetra.vepxml.persistenciabd.interceptador.InterceptadorPersistenciaPadrao;

/**
 * Entrada do modulo de persistencia do framework.
 */
public final class FachadaVepModuloPersistencia {

	private FachadaVepModuloPersistencia() {
	}

	public static GerentePersistencia getGerentePersistencia(DescritorEscrituracao descritor) {
		return new GerentePersistencia();
	}

	public static class GerentePersistencia {

		/**
		 * Abre o banco nomeBD com as queries de caminhoXmlQueries e chama posCriarPersistencia do
		 * interceptador do leiaute, que recebe o DAO dos registros.
		 */
		public IPersistencia abrirPersistencia(String nomeBD, DescritorEscrituracao descritor, String caminhoXmlQueries,
				ConfiguracaoConexaoPersistencia configuracao) throws ExcecaoAcessoPersistencia {
			ConfiguracoesConexao configuracoesConexao = (ConfiguracoesConexao) configuracao
					.getConfiguracao(ConfiguracaoConexaoPersistencia.CHAVE_CONFIGURACAO_PERSISTENCIA_BD);
			configuracoesConexao.setConfiguracao(EnumConfiguracaoConexao.CONFIGURACAO_NOME_BANCO, nomeBD);
			configuracoesConexao.setConfiguracao(EnumConfiguracaoConexao.CONFIGURACAO_CAMINHO_XML_QUERIES, caminhoXmlQueries);
			PersistenciaBD persistencia = new PersistenciaBD(BDEmbutidoFachada.getNovaInstanciaPadrao(configuracoesConexao));
			InterceptadorPersistenciaPadrao interceptador;
			try {
				interceptador = (InterceptadorPersistenciaPadrao) Class.forName(descritor.getClasseInterceptador()).getConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new ExcecaoAcessoPersistencia(e);
			}
			interceptador.setDao(persistencia);
			interceptador.posCriarPersistencia();
			return persistencia;
		}
	}
}
