/*
 * Runs the persistence layer end to end in one fixed order. It starts the database server on the
 * configured port and checks the database preconditions. It loads the external tables, then
 * creates a new escrituracao's database, registers it in master and fills it from a SQL script. It
 * then reads that database through suggested tables, data sources, a record reader and report
 * DAOs. The finally block shuts the server down once the try block is entered, whether it ends
 * normally or by exception.
 */
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.comum.infra.padroesbasicos.registry.Registry;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.configuracao.ConfiguracoesAplicacao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.DataSourcePersistenciaPisCofinsVep;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.DataSourceRegistrosExistentes;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaEscrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.leitor.LeitorEscrituracaoDaPersistenciaPisCofins;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.FabricaDAORelatorios;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.EnumTabelasExternas;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.InicializacaoTabelasExternas;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.TabelaCfop;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.TabelasUtilizadasNaValidacao;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.fabricaobjetos.ioc.FabricaObjetosVep;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Faz a parte de quem chama a camada de persistencia: inicia o servidor, prepara os bancos,
 * carrega as tabelas externas, cria, abre e le o banco de uma escrituracao, consulta os relatorios
 * e encerra o servidor.
 */
public class Exemplo {

	public static void main(String[] args) throws Exception {
		// This runs before the try, so if starting the server throws, encerrarSGBD is not called.
		PersistenciaPVA.getSingleton().iniciarSGBD(ConfiguracoesAplicacao.getSingleton().getPortaBanco());
		try {
			System.out.println("Servidor na porta " + ConfiguracoesAplicacao.getSingleton().getPortaBanco());
			PersistenciaPVA persistencia = PersistenciaPVA.getSingleton();
			persistencia.verificarPreCondicoesBanco();
			BDEmbutidoFachada fachada = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao(""));
			System.out.println("Bancos: " + fachada.getGerenteBancoEmbutido().getBancos());
			// This session is closed before fachada is reassigned, so it is not left open while a
			// new one is created.
			fachada.fecharSessao();

			// The external tables must be initialized before getTabelaExterna and the
			// suggested-tables lookup below.
			InicializacaoTabelasExternas.getSingleton().iniciarTabelasExternas();
			// The cast throws ClassCastException if the code is registered with another table
			// type.
			TabelaCfop cfop = (TabelaCfop) EnumTabelasExternas.getTabelaExterna("SPEDPISCOFINS_CFOP");
			System.out.println("CFOP 5102: " + cfop.getItem("5102").getDescricao());
			System.out.println("CFOPs de entrada: " + cfop.getCfopsDaOperacao("entrada").size());

			// Registra a escrituracao e cria o seu banco a partir do modelo do leiaute.
			Escrituracao escrituracao = new Escrituracao();
			// The returned database name is set before the insert, so the master row carries it.
			// Later steps use it for the connection, the Registry and the persistence.
			escrituracao.setNomeBD(persistencia.criarPersistenciaEscrituracao(escrituracao));
			System.out.println("Banco da escrituracao: " + escrituracao.getNomeBD());
			IDAOGenerico<Escrituracao> dao = persistencia.getFabricaDaoMaster().getDaoEscrituracao();
			dao.inserirObjeto(escrituracao);
			// The loop lists every escrituracao the master DAO returns, not only the one just
			// inserted.
			for (Escrituracao e : dao.selecionarTodosOsObjetos()) {
				System.out.println("Escrituracao em master: " + e.getNomeBD() + " (leiaute " + e.getIdLeiaute() + ")");
			}

			// Grava os registros como o importador do programa faria.
			fachada = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao(escrituracao.getNomeBD()));
			// The script is opened relative to the working directory and gets the new database
			// name as its only parameter.
			fachada.executarScript(new FileInputStream("examples/escrituracao.sql"), new String[] { escrituracao.getNomeBD() });
			fachada.fecharSessao();

			// The in-use database name is published before the persistence is opened and queried.
			Registry.getInstance().put("nomeBancoEmUso", escrituracao.getNomeBD());
			IPersistencia persistenciaEscrituracao = persistencia.abrirPersistencia(escrituracao);
			StringBuilder sugeridas = new StringBuilder();
			for (Tabela tabela : TabelasUtilizadasNaValidacao.getSingleton().getListaTabelasSugeridas(escrituracao, persistenciaEscrituracao.getRegistroDAO())) {
				// The prefix is stripped for display, for example SPEDPISCOFINS_CFOP prints as
				// CFOP.
				sugeridas.append(' ').append(tabela.getCodigo().replace("SPEDPISCOFINS_", ""));
			}
			System.out.println("Tabelas sugeridas:" + sugeridas);

			// Fontes de dados e leitura da escrituracao, como o framework de validacao as usa.
			FabricaObjetosVep fabrica = new FabricaObjetosVep(escrituracao.getDescritor(), persistenciaEscrituracao);
			DataSourcePersistenciaPisCofinsVep estabelecimentos = (DataSourcePersistenciaPisCofinsVep) fabrica.getInstancia(DataSourcePersistenciaPisCofinsVep.class);
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("registro", "0140");
			parametros.put("campoCodigo", "CNPJ");
			parametros.put("campoDescricao", "NOME");
			// The data source is parametrized before existe. It looks up codes in column CNPJ of
			// register 0140, with NOME as the description.
			estabelecimentos.parametrizar(parametros);
			System.out.println("Estabelecimento 11222333000262 existe: " + estabelecimentos.existe("11222333000262"));
			DataSourceRegistrosExistentes existentes = (DataSourceRegistrosExistentes) fabrica.getInstancia(DataSourceRegistrosExistentes.class);
			existentes.parametrizar(null);
			StringBuilder registros = new StringBuilder();
			// The index is long to match getQtdeItens and getItem.
			for (long i = 0; i < existentes.getQtdeItens(); i++) {
				registros.append(' ').append(existentes.getItem(i).getCodigo());
			}
			System.out.println("Registros presentes:" + registros);
			LeitorEscrituracaoDaPersistenciaPisCofins leitor = new LeitorEscrituracaoDaPersistenciaPisCofins(persistenciaEscrituracao,
					escrituracao.getDescritor(), fabrica);
			Registro registro = leitor.getProximoRegistroSemDispararObservadores();
			// Reading stops at the first non-record or at register 9999, without firing observers.
			while (registro.isRegistro() && !registro.getMetadadosRegistro().getId().equals("9999")) {
				registro = leitor.getProximoRegistroSemDispararObservadores();
			}
			// QTD_LIN is read from the record that ended the loop, normally the 9999 line-count
			// total.
			System.out.println("Total de linhas lido (9999, sem o 0111 que nao deve existir): " + registro.getCampo("QTD_LIN").getValor());

			// Relatorios do leiaute 001.
			PersistenciaEscrituracao relatorios = persistencia.abrirPersistenciaEscrituracaoFiscal(escrituracao);
			FabricaDAORelatorios daos = relatorios.getFabricaDAORelatorios();
			// This sums the M210 rows whose COD_CONT is 01.
			System.out.println("Soma do M210 com COD_CONT 01: " + daos.getDaoConsolidacaoPisPasepPeriodo().getSomatoriosRegM210CodCont("01"));
			System.out.println("Linhas de dados do bloco I: " + daos.getDaoGerarBlocoI().getConsultaDadosBlocoIOrdenados().size());
			// Only the report persistence is closed here.
			relatorios.fecharPersistencia();
		} finally {
			// The finally block runs after any outcome of the try, so the server is stopped even
			// when a step fails.
			PersistenciaPVA.getSingleton().encerrarSGBD();
			System.out.println("Servidor encerrado");
		}
	}
}
