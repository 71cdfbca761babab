// Stand-in for the embedded database library (bdembutido): written from its callers. It runs
// Debian's MariaDB server (mariadbd) in place of the embedded MySQL.
package br.gov.tordetra.bdembutido.mysql.gerente;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao.EnumConfiguracaoConexao;
import br.gov.tordetra.bdembutido.gerente.IGerenteBancoEmbutido;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Inicia o mariadbd com os dados em mysql/data, sob o diretorio de trabalho, nesta maquina e para o
 * usuario que executa o programa. O processo e unico no programa.
 */
public class InicializacaoMysql implements IGerenteBancoEmbutido {

	private static Process processo;
	private static int portaEmUso;

	private final ConfiguracoesConexao configuracoes;

	public InicializacaoMysql(ConfiguracoesConexao configuracoes) {
		this.configuracoes = configuracoes;
	}

	/**
	 * Com a porta ocupada, o servidor sobe numa porta livre, que getPortaBanco informa.
	 */
	@Override
	public void iniciarSGBDComPorta(int porta) throws ExcecaoBanco {
		synchronized (InicializacaoMysql.class) {
			if (processo != null && processo.isAlive()) {
				return;
			}
			File dirMysql = new File("mysql").getAbsoluteFile();
			File dirDados = new File(dirMysql, "data");
			String usuario = System.getProperty("user.name");
			try {
				if (!new File(dirDados, "mysql").isDirectory()) {
					dirDados.mkdirs();
					executar(new ProcessBuilder("mariadb-install-db", "--no-defaults", "--datadir=" + dirDados, "--user=" + usuario,
							"--auth-root-authentication-method=normal", "--skip-test-db"), new File(dirMysql, "install.log"));
				}
				int portaLivre = portaLivre(porta) ? porta : outraPorta();
				List<String> comando = new ArrayList<String>();
				comando.add(new File("/usr/sbin/mariadbd").exists() ? "/usr/sbin/mariadbd" : "mariadbd");
				comando.add("--no-defaults");
				comando.add("--datadir=" + dirDados);
				comando.add("--port=" + portaLivre);
				comando.add("--bind-address=127.0.0.1");
				comando.add("--socket=" + new File(dirMysql, "mysql.sock"));
				comando.add("--pid-file=" + new File(dirMysql, "mysql.pid"));
				Properties propriedades = (Properties) configuracoes.getConfiguracao(EnumConfiguracaoConexao.CONFIGURACAO_PROPERTIES_CONFIGURACOES_SGBD);
				if (propriedades == null || propriedades.getProperty("user") == null) {
					comando.add("--user=" + usuario);
				}
				for (String chave : propriedades == null ? new ArrayList<String>() : propriedades.stringPropertyNames()) {
					comando.add("--" + chave + "=" + propriedades.getProperty(chave));
				}
				File log = new File(dirMysql, "mariadbd.log");
				processo = new ProcessBuilder(comando).redirectErrorStream(true).redirectOutput(log).start();
				portaEmUso = portaLivre;
				aguardarConexao(log);
			} catch (IOException e) {
				throw new ExcecaoBanco(e);
			}
		}
	}

	private void executar(ProcessBuilder pb, File log) throws IOException, ExcecaoBanco {
		try {
			if (pb.redirectErrorStream(true).redirectOutput(log).start().waitFor() != 0) {
				throw new ExcecaoBanco("Falha ao criar os dados do servidor: " + Files.readString(log.toPath(), StandardCharsets.UTF_8));
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ExcecaoBanco(e);
		}
	}

	private static boolean portaLivre(int porta) {
		try (ServerSocket s = new ServerSocket(porta, 1, InetAddress.getLoopbackAddress())) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static int outraPorta() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

	private void aguardarConexao(File log) throws ExcecaoBanco, IOException {
		long limite = System.currentTimeMillis() + 120000;
		while (true) {
			try (Connection c = conectar()) {
				return;
			} catch (SQLException e) {
				if (!processo.isAlive() || System.currentTimeMillis() > limite) {
					encerrarSGBD();
					throw new ExcecaoBanco("O servidor de banco de dados nao iniciou: " + Files.readString(log.toPath(), StandardCharsets.ISO_8859_1), e);
				}
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new ExcecaoBanco(e);
			}
		}
	}

	private Connection conectar() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://" + configuracoes.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_HOST) + ":" + getPortaBanco() + "/",
				configuracoes.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_USUARIO), configuracoes.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_SENHA));
	}

	@Override
	public int getPortaBanco() {
		if (processo != null && processo.isAlive()) {
			return portaEmUso;
		}
		return Integer.parseInt(configuracoes.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_PORTA));
	}

	@Override
	public List<String> getBancos() throws ExcecaoBanco {
		List<String> bancos = new ArrayList<String>();
		try (Connection c = conectar(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery("SHOW DATABASES")) {
			while (rs.next()) {
				bancos.add(rs.getString(1));
			}
		} catch (SQLException e) {
			throw new ExcecaoBanco(e);
		}
		return bancos;
	}

	@Override
	public void apagarBanco(String nomeBanco) throws ExcecaoBanco {
		try (Connection c = conectar(); Statement st = c.createStatement()) {
			st.executeUpdate("DROP DATABASE IF EXISTS `" + nomeBanco.replace("`", "``") + "`");
		} catch (SQLException e) {
			throw new ExcecaoBanco(e);
		}
	}

	/**
	 * Encerra o servidor iniciado por este programa e espera o processo terminar.
	 */
	@Override
	public void encerrarSGBD() throws ExcecaoBanco {
		synchronized (InicializacaoMysql.class) {
			if (processo == null) {
				return;
			}
			processo.destroy();
			try {
				processo.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new ExcecaoBanco(e);
			} finally {
				processo = null;
			}
		}
	}
}
