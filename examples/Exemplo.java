import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.configuracao.ConfiguracoesAplicacao;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.EnumTabelasExternas;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.InicializacaoTabelasExternas;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.TabelaCfop;

/**
 * Faz a parte de quem chama a camada de persistencia: inicia o servidor, prepara os bancos,
 * registra uma escrituracao e encerra o servidor.
 */
public class Exemplo {

	public static void main(String[] args) throws Exception {
		PersistenciaPVA.getSingleton().iniciarSGBD(ConfiguracoesAplicacao.getSingleton().getPortaBanco());
		try {
			System.out.println("Servidor na porta " + ConfiguracoesAplicacao.getSingleton().getPortaBanco());
			PersistenciaPVA persistencia = PersistenciaPVA.getSingleton();
			persistencia.verificarPreCondicoesBanco();
			BDEmbutidoFachada fachada = BDEmbutidoFachada.getNovaInstanciaPadrao(PersistenciaPVA.getConfiguracoesConexao(""));
			System.out.println("Bancos: " + fachada.getGerenteBancoEmbutido().getBancos());
			fachada.fecharSessao();

			InicializacaoTabelasExternas.getSingleton().iniciarTabelasExternas();
			TabelaCfop cfop = (TabelaCfop) EnumTabelasExternas.getTabelaExterna("SPEDPISCOFINS_CFOP");
			System.out.println("CFOP 5102: " + cfop.getItem("5102").getDescricao());
			System.out.println("CFOPs de entrada: " + cfop.getCfopsDaOperacao("entrada").size());

			Escrituracao escrituracao = new Escrituracao();
			escrituracao.setNomeBD("bdexemplo");
			IDAOGenerico<Escrituracao> dao = persistencia.getFabricaDaoMaster().getDaoEscrituracao();
			dao.removerObjeto(null);
			dao.inserirObjeto(escrituracao);
			for (Escrituracao e : dao.selecionarTodosOsObjetos()) {
				System.out.println("Escrituracao em master: " + e.getNomeBD() + " (leiaute " + e.getIdLeiaute() + ")");
			}
		} finally {
			PersistenciaPVA.getSingleton().encerrarSGBD();
			System.out.println("Servidor encerrado");
		}
	}
}
