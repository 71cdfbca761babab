// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.fachada;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao.EnumConfiguracaoConexao;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenerico;
import br.gov.tordetra.bdembutido.dao.generico.DaoGenericoAbstrato;
import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.gerente.IGerenteBancoEmbutido;
import br.gov.tordetra.bdembutido.mysql.gerente.InicializacaoMysql;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.LeitorQueriesXml;
import br.gov.tordetra.comum.arquivo.excecao.ExcecaoManipulacaoArquivo;

import com.google.inject.Guice;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Sessao JDBC com um banco do servidor. As operacoes dos DAOs usam uma conexao da sessao; cada
 * ResultSet entregue ao chamador tem conexao propria.
 */
public class BDEmbutidoFachada implements IExecutorSql {

	private final ConfiguracoesConexao configuracoesConexao;
	private Connection conexao;

	private BDEmbutidoFachada(ConfiguracoesConexao configuracoesConexao) {
		this.configuracoesConexao = configuracoesConexao;
	}

	public static BDEmbutidoFachada getNovaInstanciaPadrao(ConfiguracoesConexao configuracoesConexao) {
		return new BDEmbutidoFachada(configuracoesConexao);
	}

	public ConfiguracoesConexao getConfiguracoesConexao() {
		return configuracoesConexao;
	}

	public IGerenteBancoEmbutido getGerenteBancoEmbutido() {
		return new InicializacaoMysql(configuracoesConexao);
	}

	public <T> IDAOGenerico<T> getDaoGenerico(Class<?> classeAnotada) {
		return new DaoGenerico<T>(classeAnotada, this);
	}

	/**
	 * Constroi o DAO pelo Guice, que lhe entrega esta fachada como IExecutorSql.
	 */
	@SuppressWarnings("rawtypes")
	public <T extends DaoGenericoAbstrato> T getDaoGenericoQueHerdaDeDaoAbstrato(Class<T> classeDao) {
		return Guice.createInjector(binder -> binder.bind(IExecutorSql.class).toInstance(this)).getInstance(classeDao);
	}

	/**
	 * Executa o script com "{0}", "{1}"... trocados pelos parametros. Os comandos terminam em ";"
	 * no fim da linha.
	 */
	public void executarScript(InputStream script, String[] parametros) throws ExcecaoBanco, ExcecaoManipulacaoArquivo {
		String texto;
		if (script == null) {
			throw new ExcecaoManipulacaoArquivo("Script inexistente");
		}
		try (InputStream is = script) {
			texto = new String(is.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new ExcecaoManipulacaoArquivo("Erro ao ler o script", e);
		}
		for (int i = 0; parametros != null && i < parametros.length; i++) {
			texto = texto.replace("{" + i + "}", parametros[i]);
		}
		for (String comando : texto.split(";\\s*(\\r?\\n|$)")) {
			String sql = comando.replaceAll("(?m)^\\s*--.*$", "").trim();
			if (!sql.isEmpty()) {
				executarAtualizacao(sql, null);
			}
		}
	}

	public ResultSet executarQuery(String sql, boolean rolavel, boolean atualizavel) throws ExcecaoBanco {
		return consultarEmConexaoPropria(sql, null, rolavel ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY,
				atualizavel ? ResultSet.CONCUR_UPDATABLE : ResultSet.CONCUR_READ_ONLY);
	}

	public synchronized void fecharSessao() throws ExcecaoBanco {
		if (conexao != null) {
			try {
				conexao.close();
			} catch (SQLException e) {
				throw new ExcecaoBanco(e);
			} finally {
				conexao = null;
			}
		}
	}

	@Override
	public synchronized int executarAtualizacao(String sql, List<?> valores) throws ExcecaoBanco {
		try (PreparedStatement ps = getConexao().prepareStatement(sql)) {
			ligar(ps, valores);
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new ExcecaoBanco(e.getMessage() + " [" + sql + "]", e);
		}
	}

	@Override
	public synchronized <R> R executarConsulta(String sql, List<?> valores, LeitorResultado<R> leitor) throws ExcecaoBanco {
		try (PreparedStatement ps = getConexao().prepareStatement(sql)) {
			ligar(ps, valores);
			try (ResultSet rs = ps.executeQuery()) {
				return leitor.ler(rs);
			}
		} catch (SQLException e) {
			throw new ExcecaoBanco(e.getMessage() + " [" + sql + "]", e);
		}
	}

	@Override
	public ResultSet abrirConsulta(String sql, List<?> valores) throws ExcecaoBanco {
		return consultarEmConexaoPropria(sql, valores, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	/**
	 * O fetch size configurado vale para as consultas so de leitura e sem rolagem.
	 */
	private ResultSet consultarEmConexaoPropria(String sql, List<?> valores, int tipo, int concorrencia) throws ExcecaoBanco {
		Connection conexaoPropria = abrirConexao();
		try {
			PreparedStatement ps = conexaoPropria.prepareStatement(sql, tipo, concorrencia);
			if (tipo == ResultSet.TYPE_FORWARD_ONLY && concorrencia == ResultSet.CONCUR_READ_ONLY) {
				aplicarFetchSize(ps);
			}
			ligar(ps, valores);
			return ps.executeQuery();
		} catch (SQLException e) {
			try {
				conexaoPropria.close();
			} catch (SQLException fechamento) {
				e.addSuppressed(fechamento);
			}
			throw new ExcecaoBanco(e.getMessage() + " [" + sql + "]", e);
		}
	}

	@Override
	public String getQueryDoXml(String id) throws ExcecaoBanco {
		return LeitorQueriesXml.getQuery(configuracoesConexao.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_CAMINHO_XML_QUERIES), id);
	}

	private Connection getConexao() throws ExcecaoBanco {
		if (conexao == null) {
			conexao = abrirConexao();
		}
		return conexao;
	}

	private Connection abrirConexao() throws ExcecaoBanco {
		try {
			return DriverManager.getConnection(configuracoesConexao.getUrl(), configuracoesConexao.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_USUARIO),
					configuracoesConexao.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_SENHA));
		} catch (SQLException e) {
			throw new ExcecaoBanco(e);
		}
	}

	private void aplicarFetchSize(PreparedStatement st) throws SQLException {
		String fetchSize = configuracoesConexao.getTexto(EnumConfiguracaoConexao.CONFIGURACAO_FETCH_SIZE);
		if (!fetchSize.isEmpty()) {
			st.setFetchSize(Integer.parseInt(fetchSize));
		}
	}

	private static void ligar(PreparedStatement ps, List<?> valores) throws SQLException {
		for (int i = 0; valores != null && i < valores.size(); i++) {
			ps.setObject(i + 1, DaoGenerico.paraBanco(valores.get(i)));
		}
	}
}
