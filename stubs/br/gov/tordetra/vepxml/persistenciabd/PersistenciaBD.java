// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.persistenciabd;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.bdembutido.querydinamica.geradorsql.xml.ProvedorDeParametrosDoXml;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.nucleo.entidade.Campo;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;
import br.gov.tordetra.vepxml.persistencia.dao.registro.IRegistroDAO;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;
import br.gov.tordetra.vepxml.persistencia.iterador.IIteradorRegistro;
import br.gov.tordetra.vepxml.persistencia.iterador.IIteradorRegistroScrollable;
import br.gov.tordetra.vepxml.persistencia.querydinamica.ParametroCampoValor;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.SortedMap;

/**
 * Persistencia de uma escrituracao no seu banco, com as queries do arquivo XML da fachada.
 */
public class PersistenciaBD implements IPersistencia, IRegistroDAO {

	private final BDEmbutidoFachada fachada;

	public PersistenciaBD(BDEmbutidoFachada fachada) {
		this.fachada = fachada;
	}

	@Override
	public IRegistroDAO getRegistroDAO() {
		return this;
	}

	@Override
	public IIteradorRegistro executarPesquisa(String idQuery, List<ParametroCampoValor> parametros) throws ExcecaoAcessoPersistencia {
		List<Object> valores = new ArrayList<Object>();
		try {
			return new IteradorRegistro(fachada.abrirConsulta(montar(idQuery, parametros, valores), valores));
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	@Override
	public int executarAlteracao(String idQuery, List<ParametroCampoValor> parametros) throws ExcecaoAcessoPersistencia {
		List<Object> valores = new ArrayList<Object>();
		try {
			return fachada.executarAtualizacao(montar(idQuery, parametros, valores), valores);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	@Override
	public IIteradorRegistroScrollable selecionarScrollable(MetadadosRegistro metadados, String idQuery, List<ParametroCampoValor> parametros, int tamanhoPagina)
			throws ExcecaoAcessoPersistencia {
		List<Object> valores = new ArrayList<Object>();
		String sql;
		try {
			sql = montar(idQuery, parametros, valores);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
		return new IIteradorRegistroScrollable() {

			private List<Registro> registros;
			private boolean fechado;

			public Registro indice(long indice) {
				if (fechado) {
					throw new IllegalStateException("Iterador de registros fechado");
				}
				if (registros == null) {
					try {
						registros = fachada.executarConsulta(sql, valores, rs -> {
							List<Registro> lista = new ArrayList<Registro>();
							while (rs.next()) {
								lista.add(criarRegistro(rs, metadados));
							}
							return lista;
						});
					} catch (ExcecaoBanco e) {
						throw new IllegalStateException(e);
					}
				}
				return indice >= 0 && indice < registros.size() ? registros.get((int) indice) : null;
			}

			/**
			 * Libera as linhas lidas; o iterador nao pode mais ser usado.
			 */
			public void fechar() {
				registros = null;
				fechado = true;
			}
		};
	}

	@Override
	public long selecionarQuantidade(MetadadosRegistro metadados) throws ExcecaoAcessoPersistencia {
		try {
			return fachada.executarConsulta("SELECT COUNT(*) FROM " + metadados.getNomeTabela(), null, rs -> rs.next() ? rs.getLong(1) : 0L);
		} catch (ExcecaoBanco e) {
			throw new ExcecaoAcessoPersistencia(e);
		}
	}

	/**
	 * Acrescenta os registros do tipo, pela linha que ocupam no arquivo.
	 */
	void lerRegistros(MetadadosRegistro metadados, SortedMap<Long, Registro> porLinha) throws ExcecaoBanco {
		fachada.executarConsulta("SELECT * FROM " + metadados.getNomeTabela(), null, rs -> {
			while (rs.next()) {
				Registro registro = new Registro(metadados);
				for (String campo : metadados.getCampos()) {
					registro.adicionarCampo(new Campo(campo, rs.getString(campo)));
				}
				porLinha.put(rs.getLong("LINHA"), registro);
			}
			return null;
		});
	}

	private String montar(String idQuery, List<ParametroCampoValor> parametros, List<Object> valores) throws ExcecaoBanco {
		ProvedorDeParametrosDoXml provedor = new ProvedorDeParametrosDoXml();
		for (ParametroCampoValor p : parametros == null ? new ArrayList<ParametroCampoValor>() : parametros) {
			provedor.adicionarParametro(p.getCampo(), p.getValor());
		}
		return provedor.montarSql(fachada.getQueryDoXml(idQuery), valores);
	}

	private static Registro criarRegistro(ResultSet rs, MetadadosRegistro metadados) throws SQLException {
		Registro registro = new Registro(metadados);
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			registro.adicionarCampo(new Campo(meta.getColumnLabel(i), rs.getString(i)));
		}
		return registro;
	}

	/**
	 * Le o ResultSet aberto linha a linha; fechar fecha a consulta e a sua conexao.
	 */
	private static class IteradorRegistro implements IIteradorRegistro {

		private final ResultSet rs;
		private Boolean temProximo;

		IteradorRegistro(ResultSet rs) {
			this.rs = rs;
		}

		@Override
		public boolean hasNext() {
			try {
				if (temProximo == null) {
					temProximo = rs.next();
				}
				return temProximo;
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Registro next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			temProximo = null;
			try {
				return criarRegistro(rs, null);
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Iterator<Registro> iterator() {
			return this;
		}

		@Override
		public void fechar() {
			try {
				rs.getStatement().getConnection().close();
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
