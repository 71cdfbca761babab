package br.gov.tordetra.sped.piscofinspva.infra.persistencia.fabricabanco;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.comum.arquivo.excecao.ExcecaoManipulacaoArquivo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.util.UtilPersistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Esta classe tem a responsabilidade de criar e apagar os bancos de dados
 * embutidos utilizados pelo programa.
 * 
 */
public class FabricaBanco {

	private static final String PATH_SCRIPT_BANCO_MASTER = "/scripts/scriptBD-master.sql";

	private static final String PATH_SCRIPT_BANCO_TABELAS = "/scripts/scriptBD-tabelas.sql";

	public static boolean existeBancoMaster() throws ExcecaoBanco {
		return existeBanco("MASTER");
	}

	public static boolean existeBancoTabelas() throws ExcecaoBanco {
		return existeBanco("TABELAS");
	}

	/**
	 * Opens a short-lived facade with the default connection settings only to list the databases.
	 * The name match ignores case, so "master" matches "MASTER". The facade is closed after the
	 * lookup.
	 */
	public static boolean existeBanco(String nomeBanco) throws ExcecaoBanco {
		ConfiguracoesConexao configs = PersistenciaPVA.getConfiguracoesConexao("");
		BDEmbutidoFachada fachadaAcessoBanco = BDEmbutidoFachada.getNovaInstanciaPadrao(configs);
		List<String> bancos = fachadaAcessoBanco.getGerenteBancoEmbutido().getBancos();
		boolean existe = false;
		for (String banco : bancos) {
			if (banco.equalsIgnoreCase(nomeBanco)) {
				existe = true;
				break;
			}
		}
		fachadaAcessoBanco.fecharSessao();
		return existe;
	}

	/**
	 * Cria o banco master que conterá a tabela onde ficará o registro que
	 * represente a escrituracao verificada.
	 * 
	 * @throws ExcecaoBanco
	 * @throws ExcecaoManipulacaoArquivo
	 */
	public static void criarBancoMaster(String nomeBanco) throws ExcecaoBanco, ExcecaoManipulacaoArquivo {
		criarBanco(PATH_SCRIPT_BANCO_MASTER, nomeBanco);
	}

	public static void criarBancoTabelas(String nomeBanco) throws ExcecaoBanco, ExcecaoManipulacaoArquivo {
		criarBanco(PATH_SCRIPT_BANCO_TABELAS, nomeBanco);
	}

	/**
	 * The script is read from the classpath relative to this class and receives the database name
	 * as its only parameter. The facade is used only for this call.
	 */
	public static void criarBanco(String script, String nomeBanco) throws ExcecaoBanco, ExcecaoManipulacaoArquivo {
		ConfiguracoesConexao configConexao = PersistenciaPVA.getConfiguracoesConexao("");
		BDEmbutidoFachada fachadaTemp = BDEmbutidoFachada.getNovaInstanciaPadrao(configConexao);
		try {
			fachadaTemp.executarScript(FabricaBanco.class.getResourceAsStream(script), new String[] { nomeBanco });
		} finally {
			fachadaTemp.fecharSessao();
		}
	}

	/**
	 * Apaga o banco de dados embutido informado, caso ele exista.
	 * 
	 * @throws ExcecaoBanco
	 * @throws ExcecaoManipulacaoArquivo
	 */
	public static void apagarBanco(String nomeBanco) throws ExcecaoBanco, ExcecaoManipulacaoArquivo {
		ConfiguracoesConexao configConexao = PersistenciaPVA.getConfiguracoesConexao("");
		BDEmbutidoFachada fachadaTemp = BDEmbutidoFachada.getNovaInstanciaPadrao(configConexao);
		// aspas simples duplicadas para que o nome nao altere a consulta
		String nomeBancoEscapado = nomeBanco == null ? null : nomeBanco.replace("'", "''");
		// The schema catalog is checked first, so the manager's apagarBanco is called only when
		// the schema is listed.
		ResultSet rs = fachadaTemp.executarQuery("SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = '" + nomeBancoEscapado + "'", false, false);
		try {
			try {
				if (rs.next()) {
					fachadaTemp.getGerenteBancoEmbutido().apagarBanco(nomeBanco);
				}
			} finally {
				// Closes the result set, its connection and the session whether or not the drop
				// runs.
				UtilPersistencia.fecharResultSetEConexao(rs);
				fachadaTemp.fecharSessao();
			}
		} catch (SQLException e) {
			throw new ExcecaoBanco(e);
		}
	}

}
