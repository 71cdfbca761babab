package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.configuracao.ConfiguracoesAplicacao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.InicializacaoTabelasExternas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.fabricabanco.FabricaBanco;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Inicia uma vez, para todos os testes, o servidor e os bancos master e tabelas; no fim da JVM
 * apaga os bancos de escrituracao criados e encerra o servidor.
 */
public final class ServidorTeste {

	private static boolean iniciado;
	private static boolean tabelasCarregadas;
	private static long ultimaCriacao;
	private static final List<String> bancosCriados = new ArrayList<String>();

	private ServidorTeste() {
	}

	public static synchronized void iniciar() throws Exception {
		if (!iniciado) {
			PersistenciaPVA.getSingleton().iniciarSGBD(ConfiguracoesAplicacao.getSingleton().getPortaBanco());
			PersistenciaPVA.getSingleton().verificarPreCondicoesBanco();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try {
					for (String banco : bancosCriados) {
						FabricaBanco.apagarBanco(banco);
					}
					PersistenciaPVA.getSingleton().encerrarSGBD();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}));
			iniciado = true;
		}
	}

	/**
	 * Carrega as tabelas externas uma vez, com o servidor iniciado.
	 */
	public static synchronized void carregarTabelas() throws Exception {
		iniciar();
		if (!tabelasCarregadas) {
			InicializacaoTabelasExternas.getSingleton().iniciarTabelasExternas();
			tabelasCarregadas = true;
		}
	}

	/**
	 * Cria o banco de uma escrituracao do leiaute 001 com os registros de escrituracao-teste.sql.
	 * Os nomes tem precisao de segundos, por isso cada criacao espera o segundo seguinte.
	 */
	public static synchronized Escrituracao criarEscrituracao() throws Exception {
		iniciar();
		long segundo = System.currentTimeMillis() / 1000;
		while (segundo == ultimaCriacao) {
			Thread.sleep(50);
			segundo = System.currentTimeMillis() / 1000;
		}
		ultimaCriacao = segundo;
		Escrituracao escrituracao = new Escrituracao();
		escrituracao.setNomeBD(PersistenciaPVA.getSingleton().criarPersistenciaEscrituracao(escrituracao));
		bancosCriados.add(escrituracao.getNomeBD());
		BDEmbutidoFachada fachada = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao(escrituracao.getNomeBD()));
		fachada.executarScript(ServidorTeste.class.getResourceAsStream("/escrituracao-teste.sql"), new String[] { escrituracao.getNomeBD() });
		fachada.fecharSessao();
		return escrituracao;
	}

	/**
	 * Executa comandos SQL direto no servidor, como faria outro programa.
	 */
	public static void executar(String... comandos) throws Exception {
		try (Connection c = DriverManager.getConnection(PersistenciaPVA.getConfiguracoesConexao("").getUrl(), "root", "");
				Statement st = c.createStatement()) {
			for (String comando : comandos) {
				st.execute(comando);
			}
		}
	}
}
