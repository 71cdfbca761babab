// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.dao.generico;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.ProvedorDeParametrosDoXml;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base dos DAOs que executam as queries do arquivo XML configurado na fachada.
 */
public abstract class DaoGenericoAbstrato<T> {

	private final IExecutorSql executorSql;

	protected DaoGenericoAbstrato(IExecutorSql executorSql) {
		this.executorSql = executorSql;
	}

	/**
	 * Executa a query e cria um T por linha, preenchendo o atributo de mesmo nome de cada coluna,
	 * sem diferenciar maiusculas.
	 */
	@SuppressWarnings("unchecked")
	protected List<T> executarQueryDoXml(String id, ProvedorDeParametrosDoXml provedor) throws ExcecaoBanco {
		Class<?> classe = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		Map<String, Field> atributos = new HashMap<String, Field>();
		for (Field f : classe.getDeclaredFields()) {
			f.setAccessible(true);
			atributos.put(f.getName().toUpperCase(), f);
		}
		List<Object> valores = new ArrayList<Object>();
		String sql = montar(id, provedor, valores);
		return executorSql.executarConsulta(sql, valores, rs -> {
			List<T> lista = new ArrayList<T>();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				try {
					Object objeto = classe.getDeclaredConstructor().newInstance();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						Field f = atributos.get(meta.getColumnLabel(i).toUpperCase());
						if (f != null) {
							f.set(objeto, rs.getObject(i, f.getType()));
						}
					}
					lista.add((T) objeto);
				} catch (ReflectiveOperationException e) {
					throw new java.sql.SQLException(e);
				}
			}
			return lista;
		});
	}

	/**
	 * O ResultSet tem conexao propria: o chamador o fecha com
	 * ConnectionDelegator.
	 */
	protected ResultSet executarQueryDoXmlSemConversaoEmObjetoDoDominio(String id, ProvedorDeParametrosDoXml provedor) throws ExcecaoBanco {
		List<Object> valores = new ArrayList<Object>();
		String sql = montar(id, provedor, valores);
		return executorSql.abrirConsulta(sql, valores);
	}

	private String montar(String id, ProvedorDeParametrosDoXml provedor, List<Object> valores) throws ExcecaoBanco {
		return (provedor == null ? new ProvedorDeParametrosDoXml() : provedor).montarSql(executorSql.getQueryDoXml(id), valores);
	}
}
