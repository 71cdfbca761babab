// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.dao.generico;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;
import br.gov.tordetra.bdembutido.executorsql.IExecutorSql;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Campo;
import br.gov.tordetra.bdembutido.querydinamica.annotations.Tabela;
import br.gov.tordetra.bdembutido.querydinamica.filtro.ParametroFiltro;
import br.gov.tordetra.bdembutido.querydinamica.iterador.paginacao.IIteradorPaginas;
import br.gov.tordetra.bdembutido.querydinamica.ordenacao.ParametrosOrdenacao;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;

/**
 * DAO que grava os atributos anotados com Campo, inclusive os herdados, na tabela da anotacao
 * Tabela. Um atributo Map e gravado como texto de propriedades.
 */
public class DaoGenerico<T> implements IDAOGenerico<T> {

	private static final int TAMANHO_PAGINA = 100;

	private final Class<?> classeAnotada;
	private final IExecutorSql executor;
	private final String tabela;
	private final List<Field> campos = new ArrayList<Field>();

	public DaoGenerico(Class<?> classeAnotada, IExecutorSql executor) {
		this.classeAnotada = classeAnotada;
		this.executor = executor;
		this.tabela = classeAnotada.getAnnotation(Tabela.class).nome();
		adicionarCampos(classeAnotada);
	}

	private void adicionarCampos(Class<?> classe) {
		if (classe == null) {
			return;
		}
		adicionarCampos(classe.getSuperclass());
		for (Field f : classe.getDeclaredFields()) {
			if (f.isAnnotationPresent(Campo.class)) {
				f.setAccessible(true);
				campos.add(f);
			}
		}
	}

	public Class<?> getClasseAnotada() {
		return classeAnotada;
	}

	@Override
	public void inserirObjeto(T objeto) throws ExcecaoBanco {
		StringJoiner colunas = new StringJoiner(", ");
		StringJoiner marcadores = new StringJoiner(", ");
		List<Object> valores = new ArrayList<Object>();
		try {
			for (Field f : campos) {
				colunas.add(f.getAnnotation(Campo.class).nome());
				marcadores.add("?");
				valores.add(f.get(objeto));
			}
		} catch (IllegalAccessException e) {
			throw new ExcecaoBanco(e);
		}
		executor.executarAtualizacao("INSERT INTO " + tabela + " (" + colunas + ") VALUES (" + marcadores + ")", valores);
	}

	@Override
	public void removerObjeto(List<ParametroFiltro> filtros) throws ExcecaoBanco {
		List<Object> valores = new ArrayList<Object>();
		executor.executarAtualizacao("DELETE FROM " + tabela + where(filtros, null, valores), valores);
	}

	@Override
	public List<T> selecionarTodosOsObjetos() throws ExcecaoBanco {
		return selecionar("SELECT * FROM " + tabela, new ArrayList<Object>());
	}

	@Override
	public IIteradorPaginas<T> selecionarObjetosComFiltroEPaginacao(List<ParametroFiltro> filtros, long pagina) throws ExcecaoBanco {
		return selecionarObjetosComPaginacao(pagina, null, filtros, null, null, null);
	}

	@Override
	public IIteradorPaginas<T> selecionarObjetosComPaginacao(Long pagina, Integer tamanhoPagina, List<ParametroFiltro> filtros,
			List<ParametroFiltro> filtrosOu, Integer limite, List<ParametrosOrdenacao> ordenacoes) throws ExcecaoBanco {
		List<Object> valores = new ArrayList<Object>();
		String clausulas = where(filtros, filtrosOu, valores);
		StringJoiner ordem = new StringJoiner(", ", " ORDER BY ", "").setEmptyValue("");
		for (ParametrosOrdenacao o : ordenacoes == null ? new ArrayList<ParametrosOrdenacao>() : ordenacoes) {
			ordem.add(o.getParametroFuncaoOrdenacao() + " " + o.getOrdenacao().getSql());
		}
		int tamanho = tamanhoPagina == null ? TAMANHO_PAGINA : tamanhoPagina;
		long inicio = pagina == null ? 0 : (pagina - 1) * tamanho;
		return new IteradorPaginas(clausulas + ordem, valores, tamanho, inicio, limite);
	}

	/**
	 * Os filtros se juntam com AND; os filtrosOu formam um grupo com OR.
	 */
	private String where(List<ParametroFiltro> filtros, List<ParametroFiltro> filtrosOu, List<Object> valores) {
		StringJoiner e = new StringJoiner(" AND ", " WHERE ", "").setEmptyValue("");
		for (ParametroFiltro f : filtros == null ? new ArrayList<ParametroFiltro>() : filtros) {
			e.add(condicao(f, valores));
		}
		if (filtrosOu != null && !filtrosOu.isEmpty()) {
			StringJoiner ou = new StringJoiner(" OR ", "(", ")");
			for (ParametroFiltro f : filtrosOu) {
				ou.add(condicao(f, valores));
			}
			e.add(ou.toString());
		}
		return e.toString();
	}

	private static String condicao(ParametroFiltro f, List<Object> valores) {
		if (f.getComparador().usaValor()) {
			valores.add(f.getValor());
		}
		return f.getCampo() + f.getComparador().getSql();
	}

	private List<T> selecionar(String sql, List<Object> valores) throws ExcecaoBanco {
		return executor.executarConsulta(sql, valores, rs -> {
			List<T> lista = new ArrayList<T>();
			while (rs.next()) {
				lista.add(criarObjeto(rs));
			}
			return lista;
		});
	}

	@SuppressWarnings("unchecked")
	private T criarObjeto(ResultSet rs) throws SQLException {
		try {
			Object objeto = classeAnotada.getDeclaredConstructor().newInstance();
			for (Field f : campos) {
				f.set(objeto, doBanco(rs.getObject(f.getAnnotation(Campo.class).nome()), f.getType()));
			}
			return (T) objeto;
		} catch (ReflectiveOperationException | IOException e) {
			throw new SQLException(e);
		}
	}

	/**
	 * Converte um valor Java para o tipo ligado no comando: datas sem fuso e mapas como texto.
	 */
	public static Object paraBanco(Object valor) {
		if (valor instanceof Date) {
			return LocalDateTime.ofInstant(((Date) valor).toInstant(), ZoneId.systemDefault());
		}
		if (valor instanceof Map) {
			Properties p = new Properties();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) valor).entrySet()) {
				p.setProperty(e.getKey().toString(), String.valueOf(e.getValue()));
			}
			StringWriter texto = new StringWriter();
			try {
				p.store(texto, null);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return texto.toString();
		}
		return valor;
	}

	private static Object doBanco(Object valor, Class<?> tipo) throws IOException {
		if (valor == null) {
			return null;
		}
		if (Date.class.equals(tipo)) {
			LocalDateTime data = valor instanceof LocalDateTime ? (LocalDateTime) valor : ((java.sql.Timestamp) valor).toLocalDateTime();
			return Date.from(data.atZone(ZoneId.systemDefault()).toInstant());
		}
		if (Map.class.equals(tipo)) {
			Properties p = new Properties();
			p.load(new StringReader(valor.toString()));
			Map<String, Object> mapa = new HashMap<String, Object>();
			for (String chave : p.stringPropertyNames()) {
				mapa.put(chave, p.getProperty(chave));
			}
			return mapa;
		}
		if (Long.class.equals(tipo) || long.class.equals(tipo)) {
			return ((Number) valor).longValue();
		}
		if (Integer.class.equals(tipo) || int.class.equals(tipo)) {
			return ((Number) valor).intValue();
		}
		if (BigDecimal.class.equals(tipo)) {
			return new BigDecimal(valor.toString());
		}
		return String.class.equals(tipo) ? valor.toString() : valor;
	}

	/**
	 * Le do banco a pagina do indice pedido e guarda so essa pagina.
	 */
	private class IteradorPaginas implements IIteradorPaginas<T> {

		private final String clausulas;
		private final List<Object> valores;
		private final int tamanho;
		private final long inicio;
		private final Integer limite;
		private long paginaAtual = -1;
		private List<T> objetos;
		private Long quantidade;

		IteradorPaginas(String clausulas, List<Object> valores, int tamanho, long inicio, Integer limite) {
			this.clausulas = clausulas;
			this.valores = valores;
			this.tamanho = tamanho;
			this.inicio = inicio;
			this.limite = limite;
		}

		@Override
		public T getObjeto(long indice) throws ExcecaoBanco {
			if (indice < 0 || indice >= getQuantidadeTotal()) {
				return null;
			}
			long pagina = indice / tamanho;
			if (pagina != paginaAtual) {
				objetos = selecionar("SELECT * FROM " + tabela + clausulas + " LIMIT " + tamanho + " OFFSET " + (inicio + pagina * tamanho), valores);
				paginaAtual = pagina;
			}
			return objetos.get((int) (indice % tamanho));
		}

		@Override
		public long getQuantidadeTotal() throws ExcecaoBanco {
			if (quantidade == null) {
				long total = executor.executarConsulta("SELECT COUNT(*) FROM " + tabela + clausulas, valores, rs -> rs.next() ? rs.getLong(1) : 0L);
				total = Math.max(0, total - inicio);
				quantidade = limite == null ? total : Math.min(total, limite);
			}
			return quantidade;
		}

		@Override
		public void fecharIterador() {
			objetos = null;
			paginaAtual = -1;
			quantidade = null;
		}
	}
}
