/*
 * Serves the energy, gas and water consumption tables, choosing among four DAOs by the document
 * model held in the session. Construction loads a general DAO from all three files and each
 * specific DAO from its own file, and recarregar repeats this. Every lookup first calls
 * setItensConformeModelo, which swaps the current DAO and table entry only when the model differs
 * from the last one seen. ultimoModelo, enumTabelaExterna and the base DAO must therefore stay in
 * step. Lookups by code are cached under a model-qualified key.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

public class TabelaConsumo extends TabelaExterna {

    // tabelas distintas por modelo:
    // por isto esta tabela utiliza EnumTabelasExternas no lugar do EnumPacote
    private String ultimoModelo = "";
    private static TabelaConsumo singleton = null;
    /**
     * Null until a lookup meets a listed model or registers the three tables, so getEnumTabela
     * returns null before then.
     */
    private EnumTabelasExternas enumTabelaExterna;

    public static synchronized TabelaConsumo getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        if (singleton == null) {
            singleton = new TabelaConsumo();
        }
        return singleton;
    }

    private TabelaConsumo() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        super();
        inicializar();
    }

    /**
     * Fills the general DAO from the energy, gas and water files in that order, then each specific
     * DAO from its own file. It ends with the water DAO selected, which is why lookups select the
     * DAO again by model.
     */
    public void inicializar() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        parametrizar(this.parametros);
        // carga de todas as tabelas no DAO geral
        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoGeral());
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoEnergia)));
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoGas)));
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoAgua)));

        // DAOs específicos
        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoEnergia());
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoEnergia)));

        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoGas());
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoGas)));

        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoAgua());
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoAgua)));
    }

    /**
     * This mirrors inicializar. The general DAO is emptied and filled with preencherTabela from all
     * three files, while the specific DAOs go through recarregarTabela.
     */
    @Override
    public void recarregar() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
        // carga de todas as tabelas no DAO geral
        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoGeral());
        esvaziarTabela();
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoEnergia)));
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoGas)));
        preencherTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoAgua)));

        // DAOs específicos
        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoEnergia());
        // setDao must come before each reload, because the reload call takes only a file path and
        // so acts on the DAO set last.
        recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoEnergia)));

        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoGas());
        recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoGas)));

        setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoAgua());
        recarregarTabela(SistemaTabelas.getCaminho(getTabela(EnumTabelasExternas.ConsumoAgua)));
        // o DAO da agua ficou em uso: a proxima consulta volta a escolher o DAO pelo modelo
        ultimoModelo = "";
    }

    /**
     * Finds the table descriptor from the package code and the table code, and its path feeds the
     * fill and reload calls.
     */
    private Tabela getTabela(EnumTabelasExternas enumTabela) {
        return SistemaTabelas.getTabela(enumTabela.getPacote().getCod(), enumTabela.getCod());
    }

    /**
     * Models 01 and 55 select the general DAO, 06 and 66 the energy DAO, 28 gas and 29 water. Any
     * other model is still stored in ultimoModelo but leaves the DAO and enumTabelaExterna as they
     * were.
     */
    private void setItensConformeModelo() {
        String codMod = getCodMod();
        // evita reconfigurar a tabela quando o modelo não mudou
        if (codMod.equals(ultimoModelo)) {
            return;
        } else {
            ultimoModelo = codMod;
        }
        if (codMod.equals("01") || codMod.equals("55")) {
            enumTabelaExterna = EnumTabelasExternas.ConsumoGeral;
            setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoGeral());
        } else if (codMod.equals("06") || codMod.equals("66")) {
            enumTabelaExterna = EnumTabelasExternas.ConsumoEnergia;
            setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoEnergia());
        } else if (codMod.equals("28")) {
            enumTabelaExterna = EnumTabelasExternas.ConsumoGas;
            setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoGas());
        } else if (codMod.equals("29")) {
            enumTabelaExterna = EnumTabelasExternas.ConsumoAgua;
            setDao(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoConsumoAgua());
        }
    }

    public String getCodMod() {
        // A session without "Modelo" counts as 06, so it reads the energy DAO.
        String codMod = (String) sessao.getObjetoNaSessao("Modelo");
        if (codMod == null) {
            codMod = "06";
        }
        return codMod;
    }

	@Override
	public IItemDataSourceComValidade getItem(String codigo)
			throws ExcecaoAcessoPersistencia {
		// Selection runs before the model test and the cache lookup so that the current DAO
		// matches codMod.
		setItensConformeModelo();
		String codMod = getCodMod();
		// For 01 and 55 the general DAO holds all three tables, so enumTabelaExterna is set to
		// each one in turn before each registration. It is left at ConsumoAgua, and while the
		// model stays the same, later calls do not set it back to ConsumoGeral.
		if (codMod.equals("01") || codMod.equals("55")) {
			// registra as tabelas de energia, gás e água como utilizadas
	        this.enumTabelaExterna = EnumTabelasExternas.ConsumoEnergia;
	        TabelasUtilizadasNaValidacao.getSingleton().inserir(this.getCodigoTabela(), this.getCodigoPacote());
	        this.enumTabelaExterna = EnumTabelasExternas.ConsumoGas;
	        TabelasUtilizadasNaValidacao.getSingleton().inserir(this.getCodigoTabela(), this.getCodigoPacote());
	        this.enumTabelaExterna = EnumTabelasExternas.ConsumoAgua;
	        TabelasUtilizadasNaValidacao.getSingleton().inserir(this.getCodigoTabela(), this.getCodigoPacote());
	       
		}
		return getItem(codigo, codMod);
	}
	
    private IItemDataSourceComValidade getItem(String codigo, String codMod) throws ExcecaoAcessoPersistencia {
		// The key joins model and code, so model 55 with code 123 gives "55|123", and the same
		// code read through different DAOs is cached separately.
		String chave = codMod+"|"+codigo;
		// Registers the table named by the current enumTabelaExterna; for 01 and 55 that is
		// ConsumoAgua, which the caller has already registered.
		TabelasUtilizadasNaValidacao.getSingleton().inserir(this.getCodigoTabela(), this.getCodigoPacote());
        IItemDataSourceComValidade ret = cache.get(chave);
        if (ret == null) {
            ret = super.getItemSemCache(codigo);
            cache.put(chave, ret);
        }
        return ret;
    }
	
    @Override
    public IItemDataSourceComValidade getItem(long indice) throws ExcecaoAcessoPersistencia {
        // Same selection and registration as the lookup by code, but it reads by position without
        // the model-keyed cache.
        setItensConformeModelo();
        String codMod = getCodMod();
        if (codMod.equals("01") || codMod.equals("55")) {
    		// registra as tabelas de energia, gás e água como utilizadas
	        this.enumTabelaExterna = EnumTabelasExternas.ConsumoEnergia;
	        TabelasUtilizadasNaValidacao.getSingleton().inserir(this.getCodigoTabela(), this.getCodigoPacote());
	        this.enumTabelaExterna = EnumTabelasExternas.ConsumoGas;
	        TabelasUtilizadasNaValidacao.getSingleton().inserir(this.getCodigoTabela(), this.getCodigoPacote());
	        this.enumTabelaExterna = EnumTabelasExternas.ConsumoAgua;
	        TabelasUtilizadasNaValidacao.getSingleton().inserir(this.getCodigoTabela(), this.getCodigoPacote());
		}
        return super.getItem(indice);
    }

    @Override
    public long getQtdeItens() throws ExcecaoAcessoPersistencia {
        // The DAO is selected first so that the count covers the current model's table, for
        // example the general DAO for model 55.
        setItensConformeModelo();
        return super.getQtdeItens();
    }

    public String getCodigoMensagem() {
        return "MSG_EXISTE_COD_CONS";
    }

    @Override
    protected EnumTabelasExternas getEnumTabela() {
        return enumTabelaExterna;
    }

}
