/*
 * Starts, restarts and stops the embedded MySQL server, and sets up the connections the
 * application uses. A lazily created shared instance holds a master database facade and DAO
 * factories for the master and tables databases. All of these are built from settings that
 * getConfiguracoesConexao assembles from a bundled resource plus the configured port. iniciarSGBD
 * starts the server. If the server ends up on another port, it saves that port and rebuilds the
 * shared instance. Per-entity databases are created by unpacking a zipped template into the server
 * data directory and running an engine script, then opened by descriptor through the persistence
 * module.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.bdembutido.gerente.IGerenteBancoEmbutido;
import br.gov.tordetra.bdembutido.mysql.gerente.InicializacaoMysql;
import br.gov.tordetra.comum.arquivo.excecao.ExcecaoManipulacaoArquivo;
import br.gov.tordetra.comum.arquivo.zip.Zip;
import br.gov.tordetra.comum.dominio.entidade.IEntidadeComPersistenciaPropria;
import br.gov.tordetra.comum.progresso.Aguarde;
import br.gov.tordetra.comum.util.UtilResources;
import br.gov.tordetra.comum.util.UtilSO;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.configuracao.ConfiguracoesAplicacao;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.ExcecaoArquivo;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.FabricaExcecao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.fabricabanco.FabricaBanco;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.master.dao.FabricaDAOMaster;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.dao.FabricaDAOTabelas;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;
import br.gov.tordetra.vepxml.persistencia.fachada.FachadaVepModuloPersistencia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Classe para incializar e controlar a persistencia do sistema.
 * 
 */
public class PersistenciaPVA {

	/**
	 * Name of the master database, used both for its connection settings and when
	 * verificarPreCondicoesBanco creates it.
	 */
	private static final String MASTER = "master";

	public static final String AGUARDE_CRIAR_BD = "AGUARDE_CRIAR_BD";
	public static final String AGUARDE_REINICIAR_BD = "AGUARDE_REINICIAR_BD";

	/**
	 * Built on the first getSingleton call, and replaced by reiniciarSGBD and by iniciarSGBD when
	 * the port changes.
	 */
	private static PersistenciaPVA singleton;
	/**
	 * Master database facade, through which encerrarSGBD stops the server.
	 */
	private BDEmbutidoFachada fachadaBanco;
	private FabricaDAOMaster fabricaDaoMaster;
	private FabricaDAOTabelas fabricaDaoTabelas;

	/**
	 * Reads the port currently stored in ConfiguracoesAplicacao, so an instance built before a
	 * port change keeps the old port in both factories.
	 */
	private PersistenciaPVA() {
		ConfiguracoesConexao configConexao = getConfiguracoesConexao(MASTER);
		fachadaBanco = BDEmbutidoFachada.getNovaInstanciaPadrao(configConexao);
		fabricaDaoMaster = new FabricaDAOMaster(fachadaBanco);

		// Abre o banco tabelas para a fabrica de DAOs das tabelas
		configConexao = getConfiguracoesConexao("tabelas");
		BDEmbutidoFachada fachadaBancoTabelas = BDEmbutidoFachada
				.getNovaInstanciaPadrao(configConexao);
		fabricaDaoTabelas = new FabricaDAOTabelas(fachadaBancoTabelas);
	}

	/**
	 * Reloads the bundled settings file on every call, then overrides the database name, the port
	 * and the driver options. A configuration file error is rethrown as a configuration exception.
	 */
	public static ConfiguracoesConexao getConfiguracoesConexao(String nomeBanco) {
		ConfiguracoesConexao configuracoesConexao;
		try {
			String caminhoArquivoConfiguracaoBd = "/configuracoes/serpro.sped.fiscalpva.bdembutido.conexao.configuracao";
			String portaBanco = String.valueOf(ConfiguracoesAplicacao
					.getSingleton().getPortaBanco());
			configuracoesConexao = ConfiguracoesConexao
					.getNovaInstancia(FabricaDAOMaster.class
							.getResourceAsStream(caminhoArquivoConfiguracaoBd));
			configuracoesConexao
					.setConfiguracao(
							ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_NOME_BANCO,
							nomeBanco);
			configuracoesConexao
					.setConfiguracao(
							ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_PORTA,
							portaBanco);
			// A fetch size of Integer.MIN_VALUE is the MySQL driver convention for streaming
			// result rows one at a time instead of loading the whole result.
			configuracoesConexao
					.setConfiguracao(
							ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_FETCH_SIZE,
							String.valueOf(Integer.MIN_VALUE));
			configuracoesConexao
					.setConfiguracao(
							ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_STRING_CONEXAO_OUTROS,
							"?useOldAliasMetadataBehavior=true");

			// When on Windows, named pipes are enabled and no /unit.properties resource is found,
			// the extra connection options are replaced so the driver uses a pipe whose name ends
			// with the port. For example, port 3306 gives a pipe name ending in 3306.
			if (UtilSO.isWindows()
					&& usarNamedPipe()
					&& PersistenciaPVA.class.getClass().getResource(
							"/unit.properties") == null) {
				configuracoesConexao
						.setConfiguracao(
								ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_STRING_CONEXAO_OUTROS,
								"?useCursorFetch=true&socketFactory=com.mysql.jdbc.NamedPipeSocketFactory" +
								"&useOldAliasMetadataBehavior=true&namedPipePath=\\\\.\\pipe\\SPEDPisCofins"
										+ portaBanco);

			}

		} catch (ExcecaoArquivo e) {
			throw FabricaExcecao.getExcecaoConfiguracao(e);
		}
		return configuracoesConexao;
	}

	private static boolean usarNamedPipe() {
		return ConfiguracoesAplicacao.getSingleton().getUsarNamedPipe();
	}

	/**
	 * The first call also opens both database facades through the constructor.
	 */
	public static PersistenciaPVA getSingleton() {
		if (singleton == null) {
			singleton = new PersistenciaPVA();
		}
		return singleton;
	}

	/**
	 * The master database is created only when absent, while criarBancoTabelas runs on every call.
	 */
	public void verificarPreCondicoesBanco() throws ExcecaoBanco,
			ExcecaoManipulacaoArquivo {
		if (!FabricaBanco.existeBancoMaster()) {
			FabricaBanco.criarBancoMaster(MASTER);
		}
		FabricaBanco.criarBancoTabelas("tabelas");
	}

	/**
	 * Realiza a inicialização do banco de dados do SGBD MYSQL.
	 * 
	 * @param porta
	 * @throws ExcecaoBanco
	 */
	public synchronized void iniciarSGBD(int porta) throws ExcecaoBanco {
		// A separate master facade is opened to reach the server manager, and the finally block
		// closes it whatever the outcome.
		BDEmbutidoFachada fachadaBancoEmbutido = null;
		try {
			ConfiguracoesConexao configConexao = getConfiguracoesConexao(MASTER);
			fachadaBancoEmbutido = BDEmbutidoFachada
					.getNovaInstanciaPadrao(configConexao);
			Properties propsBanco = new Properties();

			// With /unit.properties present, server properties come from bd.properties, with
			// max_connections forced to 250 and the user set to root when running as root.
			// Otherwise, on Windows they come from bd-namedpipe.properties, and the socket name
			// matches the pipe name built in getConfiguracoesConexao. On other systems no
			// properties are set here.
			if (this.getClass().getResource("/unit.properties") != null) {
				try (InputStream arqConfig = UtilResources
						.getInputStream("/configuracoes/bd.properties")) {
					propsBanco.load(arqConfig);
				}
				propsBanco.setProperty("max_connections", "250");
				if (UtilSO.isRoot()) {
					propsBanco.setProperty("user", "root");
				}
				fachadaBancoEmbutido
						.getConfiguracoesConexao()
						.setConfiguracao(
								ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_PROPERTIES_CONFIGURACOES_SGBD,
								propsBanco);
			} else if (UtilSO.isWindows()) {
				try (InputStream arqConfig = UtilResources
						.getInputStream("/configuracoes/bd-namedpipe.properties")) {
					propsBanco.load(arqConfig);
				}
				if (usarNamedPipe()) {
					propsBanco.setProperty("socket", "SPEDPisCofins" + porta);
				}
				fachadaBancoEmbutido
						.getConfiguracoesConexao()
						.setConfiguracao(
								ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_PROPERTIES_CONFIGURACOES_SGBD,
								propsBanco);
			}
			IGerenteBancoEmbutido gerenteBancoEmbutido = fachadaBancoEmbutido
					.getGerenteBancoEmbutido();
			// The server may start on a port other than the one requested. For example, asking for
			// 3306 and getting 3307 stores 3307, writes the settings file and rebuilds the shared
			// instance so new connections use 3307.
			gerenteBancoEmbutido.iniciarSGBDComPorta(porta);
			if (gerenteBancoEmbutido.getPortaBanco() != porta) {
				ConfiguracoesAplicacao.getSingleton().setPortaBanco(
						gerenteBancoEmbutido.getPortaBanco());
				ConfiguracoesAplicacao.getSingleton()
						.gravarArquivoConfiguracoes();
				// Em caso de mudemos a porta, é necessario reinicializar a
				// instancia do PersistenciaPVA, pois é nela que
				// está armazenado a porta para conexão nas querys.
				singleton = new PersistenciaPVA();
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException is caught before its superclass IOException: a missing
			// properties resource becomes a database access error, and other I/O failures become
			// system errors.
			throw FabricaExcecao.getExcecaoAcessoBanco(e);
		} catch (IOException e) {
			throw FabricaExcecao.getExcecaoErroSistema(e);
		} finally {
			if (fachadaBancoEmbutido != null) {
				fachadaBancoEmbutido.fecharSessao();
			}
		}
	}

	/**
	 * Reinicia o o gerenciador do SGBD MYSQL.
	 * 
	 * @throws ExcecaoBanco
	 */
	@Aguarde(tituloJanela = "Aguarde...", tituloAcao = "Reiniciando Banco de Dados...", identificador = AGUARDE_REINICIAR_BD)
	public synchronized void reiniciarSGBD() throws ExcecaoBanco {
		try {
			// Stops the server through this instance's master facade, rebuilds the shared
			// instance, then starts on the stored port. iniciarSGBD runs on this old instance and
			// replaces the shared instance again if the port moves.
			encerrarSGBD();
			singleton = new PersistenciaPVA();
			iniciarSGBD(ConfiguracoesAplicacao.getSingleton().getPortaBanco());
		} catch (ExcecaoArquivo e) {
			throw FabricaExcecao.getExcecaoConfiguracao(e);
		}
	}

	/**
	 * Realiza o encerramento da instancia do SGBD MYSQL.
	 * 
	 * @throws ExcecaoBanco
	 */
	public void encerrarSGBD() throws ExcecaoBanco {
		fachadaBanco.getGerenteBancoEmbutido().encerrarSGBD();
	}

	public FabricaDAOMaster getFabricaDaoMaster() {
		return fabricaDaoMaster;
	}

	public FabricaDAOTabelas getFabricaDaoTabelas() {
		return fabricaDaoTabelas;
	}

	/**
	 * Returns a new PersistenciaEscrituracao on each call, with nothing cached.
	 */
	public PersistenciaEscrituracao abrirPersistenciaEscrituracaoFiscal(
			Escrituracao escrituracao) {
		return new PersistenciaEscrituracao(escrituracao);
	}

	@Aguarde(tituloJanela = "Aguarde...", tituloAcao = "Criando banco de dados...", identificador = AGUARDE_CRIAR_BD)
	public String criarPersistenciaEscrituracao(
			IEntidadeComPersistenciaPropria entidadeBancoDadosIndividual)
			throws ExcecaoManipulacaoArquivo, ExcecaoBanco {
		// The descriptor id selects both the zipped template and the engine script, so both
		// resources must exist for that id. A missing template raises ExcecaoManipulacaoArquivo.
		String idDescritor = entidadeBancoDadosIndividual.getDescritor()
				.getId();
		String caminhoTemplate = "/templatebanco/escrituracao/estrutura-"
				+ idDescritor + ".zip";
		String nomeBanco = descompactarTemplate(caminhoTemplate);

		// Settings are built only after unpacking, because they need the new database name.
		ConfiguracoesConexao configConexao = getConfiguracoesConexao(nomeBanco);
		BDEmbutidoFachada fachadaTemp = BDEmbutidoFachada
				.getNovaInstanciaPadrao(configConexao);
		// The engine script for the descriptor runs against the new database, and its name is
		// passed as the script parameter. The session is closed also when the script fails.
		try {
			fachadaTemp.executarScript(FabricaBanco.class
					.getResourceAsStream("/scripts/alteracao-engine/script-estrutura-"
							+ idDescritor + ".sql"), new String[] { nomeBanco });
		} finally {
			fachadaTemp.fecharSessao();
		}

		return nomeBanco;
	}

	protected String descompactarTemplate(String caminhoTemplatePersistencia)
			throws ExcecaoManipulacaoArquivo {
		// The name is bd followed by the 14-digit local time to the second. Two calls within the
		// same second therefore get the same name and unpack into the same directory.
		DateFormat formatoData = new SimpleDateFormat("yyyyMMddHHmmss");
		String nomeBD = "bd" + formatoData.format(new Date());

		// The leading slash makes this an absolute classpath lookup, so InicializacaoMysql only
		// determines the class loader.
		InputStream is = InicializacaoMysql.class
				.getResourceAsStream(caminhoTemplatePersistencia);

		if (is == null) {
			throw new ExcecaoManipulacaoArquivo(
					"Não foi possivel ler o arquivo zip do Banco de Dados");
		}

		try {

			// This path is relative to the working directory. The directory name equals the
			// returned database name, since MySQL maps each data directory to a database.
			File diretorioDestino = new File("mysql/data/" + nomeBD + "/");
			diretorioDestino.mkdirs();
			Zip.unzip(is, diretorioDestino.getAbsolutePath());

		} catch (IOException e) {
			throw new ExcecaoManipulacaoArquivo(
					"Não foi possível criar o Banco de Dados", e);
		}

		return nomeBD;

	}

	public IPersistencia abrirPersistencia(
			IEntidadeComPersistenciaPropria entidadeBancoDadosIndividual)
			throws ExcecaoBanco {
		try {
			// Uses the persistence manager chosen by the entity descriptor and passes the database
			// name, the query XML path and the layer settings from PersistenciaEscrituracao.
			// Access failures are rethrown as database access exceptions.
			return FachadaVepModuloPersistencia
					.getGerentePersistencia(
							entidadeBancoDadosIndividual.getDescritor())
					.abrirPersistencia(
							entidadeBancoDadosIndividual.getNomeBD(),
							entidadeBancoDadosIndividual.getDescritor(),
							entidadeBancoDadosIndividual
									.getCaminhoXmlQueries(),
							PersistenciaEscrituracao
									.getConfiguracaoCamadaPersistenciaVep(entidadeBancoDadosIndividual));
		} catch (ExcecaoAcessoPersistencia e) {
			throw FabricaExcecao.getExcecaoAcessoBanco(e);
		}
	}

}
