package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao.EnumConfiguracaoConexao;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.comum.dominio.entidade.IEntidadeComPersistenciaPropria;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.escrituracao.dao.FabricaDAOEscrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.FabricaDAORelatorios;
import br.gov.tordetra.vepxml.persistencia.configuracao.ConfiguracaoConexaoPersistencia;

/**
 * Mantém a persistência da escrituração e as fábricas de DAO para acesso ao banco de dados da escrituração.
 * 
 */
public class PersistenciaEscrituracao {

	private BDEmbutidoFachada bdEmbutido;

	private FabricaDAOEscrituracao fabricaDAOEscrituracao;

	private FabricaDAORelatorios fabricaDaoRelatorio;

	public PersistenciaEscrituracao(Escrituracao escrituracao) {
		instanciarBDEmbutido(escrituracao);
		this.fabricaDAOEscrituracao = new FabricaDAOEscrituracao(bdEmbutido);
		this.fabricaDaoRelatorio = new FabricaDAORelatorios(bdEmbutido);
	}

	protected void instanciarBDEmbutido(Escrituracao escrituracao) {
		ConfiguracoesConexao configs = PersistenciaPVA.getConfiguracoesConexao(escrituracao.getNomeBD());
		configs.setConfiguracao(EnumConfiguracaoConexao.CONFIGURACAO_CAMINHO_XML_QUERIES, "/relatorios/queries/queries.relatorio.xml");
		this.bdEmbutido = BDEmbutidoFachada.getNovaInstanciaPadrao(configs);
	}

	/**
	 * Obtém as configurações da conexão da camada de persistência da VEP a qual o cursor no banco não será desconectado.
	 * 
	 * @see #getConfiguracaoCamadaPersistenciaVepResultSetDesconectado(IEntidadeComPersistenciaPropria)
	 */
	public static ConfiguracaoConexaoPersistencia getConfiguracaoCamadaPersistenciaVep(IEntidadeComPersistenciaPropria bdIndividual) {
		return getConfiguracaoCamadaPersistenciaVep(bdIndividual, false);
	}

	/**
	 * Obtém as configurações da conexão da camada de persistência da VEP a qual o cursor no banco será desconectado.
	 * 
	 * @see #getConfiguracaoCamadaPersistenciaVep(IEntidadeComPersistenciaPropria)
	 */
	public static ConfiguracaoConexaoPersistencia getConfiguracaoCamadaPersistenciaVepResultSetDesconectado(IEntidadeComPersistenciaPropria bdIndividual) {
		return getConfiguracaoCamadaPersistenciaVep(bdIndividual, true);
	}

	/**
	 * Monta as configurações da conexão da camada de persistência da VEP a partir do nome do banco e do caminho das queries xml
	 * fornecidos por IEntidadeComPersistenciaPropria.
	 * 
	 * @param resultSetDesconectado
	 *            indica que o ResultSet poderá ser desconectado do banco de dados. Quando false, o fetch size é configurado com
	 *            Integer.MIN_VALUE.
	 */
	public static ConfiguracaoConexaoPersistencia getConfiguracaoCamadaPersistenciaVep(IEntidadeComPersistenciaPropria bdIndividual, boolean resultSetDesconectado) {
		ConfiguracoesConexao configsConexao = PersistenciaPVA.getConfiguracoesConexao(bdIndividual.getNomeBD() == null ? "" : bdIndividual.getNomeBD());

		if (bdIndividual.getCaminhoXmlQueries() != null) {
			configsConexao.setConfiguracao(EnumConfiguracaoConexao.CONFIGURACAO_CAMINHO_XML_QUERIES, bdIndividual.getCaminhoXmlQueries());
		}

		if (!resultSetDesconectado) {
			configsConexao.setConfiguracao(EnumConfiguracaoConexao.CONFIGURACAO_FETCH_SIZE, String.valueOf(Integer.MIN_VALUE));
		}

		ConfiguracaoConexaoPersistencia configCamadaPersistenciaVep = new ConfiguracaoConexaoPersistencia();
		configCamadaPersistenciaVep.adicionarConfiguracao(ConfiguracaoConexaoPersistencia.CHAVE_CONFIGURACAO_PERSISTENCIA_BD, configsConexao);

		return configCamadaPersistenciaVep;
	}

	/**
	 * Retorna a Fábrica de DAO's da escrituração.
	 * 
	 * @return a Fábrica de DAO's da escrituração.
	 */
	public FabricaDAOEscrituracao getFabricaDAOEscrituracao() {
		return this.fabricaDAOEscrituracao;
	}

	/**
	 * Retorna a Fábrica de DAO's para relatórios da escrituração.
	 * 
	 * @return a Fábrica de DAO's para relatórios da escrituração.
	 */
	public FabricaDAORelatorios getFabricaDAORelatorios() {
		return this.fabricaDaoRelatorio;
	}

	/**
	 * Finaliza a persistência.
	 * 
	 * @throws ExcecaoBanco
	 *             caso ocorra exceções relacionadas a camada de persistência.
	 */
	public void fecharPersistencia() throws ExcecaoBanco {
		this.bdEmbutido.fecharSessao();
	}
}
