/*
 * Static helpers for persistence: one closes a result set together with its connection, and the
 * other builds a database facade from the "master" connection settings with a fixed queries XML
 * path.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.util;

import br.gov.tordetra.bdembutido.configuracao.ConfiguracoesConexao;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.bdembutido.gerente.sessao.ConnectionDelegator;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;

import java.sql.ResultSet;
import java.sql.SQLException;

public class UtilPersistencia {

	/**
	 * Private constructor, so the class is never instantiated and only its static helpers are
	 * used.
	 */
	private UtilPersistencia() {
		super();
	}

	public static void fecharResultSetEConexao(ResultSet resultSet) throws SQLException {
		
		if (null != resultSet) {
			// The connection comes from the statement that produced the result set and is closed
			// through ConnectionDelegator before the result set itself; a null argument does
			// nothing.
			new ConnectionDelegator(resultSet.getStatement().getConnection()).close();
			resultSet.close();
		}
	}

	public static BDEmbutidoFachada getFachadaBancoMaster() {
		
		ConfiguracoesConexao configConexao = PersistenciaPVA.getConfiguracoesConexao("master");
		// The queries path is set on the configuration before the facade is created from it.
		configConexao.setConfiguracao(ConfiguracoesConexao.EnumConfiguracaoConexao.CONFIGURACAO_CAMINHO_XML_QUERIES,
				"/descritor/comum/queries/queries.xml");
		
		return BDEmbutidoFachada.getNovaInstanciaPadrao(configConexao);
	}

}
