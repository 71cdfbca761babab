package br.gov.tordetra.sped.piscofinspva.infra.persistencia;

import br.gov.tordetra.sped.piscofinspva.infra.configuracao.ConfiguracoesAplicacao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.InicializacaoTabelasExternas;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Inicia uma vez, para todos os testes, o servidor e os bancos master e tabelas; o servidor e
 * encerrado no fim da JVM.
 */
public final class ServidorTeste {

	private static boolean iniciado;
	private static boolean tabelasCarregadas;

	private ServidorTeste() {
	}

	public static synchronized void iniciar() throws Exception {
		if (!iniciado) {
			PersistenciaPVA.getSingleton().iniciarSGBD(ConfiguracoesAplicacao.getSingleton().getPortaBanco());
			PersistenciaPVA.getSingleton().verificarPreCondicoesBanco();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try {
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
