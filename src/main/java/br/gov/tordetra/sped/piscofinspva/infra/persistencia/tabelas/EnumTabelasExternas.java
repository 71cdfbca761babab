/*
 * Maps each external reference table, identified by a string code, to the package it belongs to
 * and the Java class that serves its data. Callers resolve a code either with getEnum, which
 * returns the constant, or with getTabelaExterna, which looks the constant up and then builds or
 * fetches a table object. Several constants share one table class, so the class alone does not
 * identify a table; the code string does. The code field can be changed through setId, and every
 * later getEnum lookup reads it, because enum constants are shared across the whole JVM.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.excecao.FabricaExcecao;
import br.gov.tordetra.sped.piscofinspva.infra.log.LoggerSistema;

import java.lang.reflect.Method;
import java.util.logging.Level;

/**
 * Each constant takes three constructor arguments in order: the lookup code, the package grouping
 * and the table class. Declaration order is also the order getEnum scans, so if two constants ever
 * share a code, the one declared earlier wins.
 */
public enum EnumTabelasExternas {

    /**
     * Declared among the Global entries but grouped under ReceitasDeducoes; getPacote reports the
     * pacote argument, not where the constant sits in this list.
     */
    IndicadorDeducaoDiversas               ("SPEDPISCOFINS_IND_DED_DIV",       EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaIndicadorDeducoesDiversas.class), //$NON-NLS-1$
    ReceitasF600                           ("SPEDPISCOFINS_COD_REC_F600",      EnumPacotesTabelasExternas.Global,           TabelaReceitasF600.class),             //$NON-NLS-1$
    ReceitasP200                           ("SPEDPISCOFINS_COD_REC_P200",      EnumPacotesTabelasExternas.Global,           TabelaReceitasP200.class),             //$NON-NLS-1$
    VersaoLeiaute                          ("SPEDPISCOFINS_VERSOES_LEIAUTE",   EnumPacotesTabelasExternas.Global,           TabelaVersaoLeiaute.class),            //$NON-NLS-1$
    UfSiglaNome                            ("SPEDPISCOFINS_UF_SIGLA_NOME", EnumPacotesTabelasExternas.Global, TabelaUfSiglaNome.class),                          //$NON-NLS-1$
    UfCodigoSigla                          ("SPEDPISCOFINS_UF_CODIGO_SIGLA", EnumPacotesTabelasExternas.Global, TabelaUfCodigoSigla.class),             //$NON-NLS-1$
    Municipios                             ("SPEDPISCOFINS_MUNICIPIOS", EnumPacotesTabelasExternas.Global, TabelaMunicipios.class),                             //$NON-NLS-1$
    ModeloDocumento                        ("SPEDPISCOFINS_MODELOS", EnumPacotesTabelasExternas.Global, TabelaModeloDocumento.class),                          //$NON-NLS-1$
    Paises                                 ("SPEDPISCOFINS_PAISES", EnumPacotesTabelasExternas.Global, TabelaPaises.class),                                    //$NON-NLS-1$
    Anp                                    ("SPEDPISCOFINS_ANP", EnumPacotesTabelasExternas.Global, TabelaAnp.class),                                          //$NON-NLS-1$
    TipoCt                                 ("SPEDPISCOFINS_TIPO_CT", EnumPacotesTabelasExternas.Global, TabelaTipoCt.class),                                   //$NON-NLS-1$
    TipoCte                                ("SPEDPISCOFINS_TIPO_CT_E", EnumPacotesTabelasExternas.Global, TabelaTipoCte.class),                                //$NON-NLS-1$
    GeneroItem                             ("SPEDPISCOFINS_GENERO_ITEM", EnumPacotesTabelasExternas.Global, TabelaGeneroItem.class),                           //$NON-NLS-1$
    Servico                                ("SPEDPISCOFINS_SERVICO", EnumPacotesTabelasExternas.Global, TabelaServico.class),                                  //$NON-NLS-1$
    
    CodEnq                                 ("SPEDPISCOFINS_COD_ENQ", EnumPacotesTabelasExternas.Global, TabelaCodEnq.class),
    
    Cfop                                   ("SPEDPISCOFINS_CFOP", EnumPacotesTabelasExternas.Global, TabelaCfop.class),                                        //$NON-NLS-1$
    ServicoLcp116                          ("SPEDPISCOFINS_SERVICO_LCP_116", EnumPacotesTabelasExternas.Global, TabelaServicoLcp116.class),                     //$NON-NLS-1$
    MensagensUsuario                       ("SPEDPISCOFINS_MENSAGENS_USUARIO", EnumPacotesTabelasExternas.Global, TabelaMensagensUsuario.class),                //$NON-NLS-1$

    
    CstPis                                 ("SPEDPISCOFINS_CST_PIS", EnumPacotesTabelasExternas.Cst, TabelaCstPis.class),                                                    //$NON-NLS-1$
    CstCofins                              ("SPEDPISCOFINS_CST_COFINS", EnumPacotesTabelasExternas.Cst, TabelaCstCofins.class),                                             //$NON-NLS-1$
    CstIcms                                ("SPEDPISCOFINS_CST_ICMS", EnumPacotesTabelasExternas.Cst, TabelaCstIcms.class),                                                 //$NON-NLS-1$
    CstIpi                                 ("SPEDPISCOFINS_CST_IPI", EnumPacotesTabelasExternas.Cst, TabelaCstIpi.class),                                                   //$NON-NLS-1$


    /**
     * ConsumoEnergia through ClassificacaoItem all name TabelaConsumo, so getTabelaExterna answers
     * each of them with TabelaConsumo.getSingleton; only cod tells these six apart.
     */
    ConsumoEnergia                         ("SPEDPISCOFINS_CONSUMO_ENERGIA", EnumPacotesTabelasExternas.Consumo, TabelaConsumo.class),                       //$NON-NLS-1$
    ConsumoGas                             ("SPEDPISCOFINS_CONSUMO_GAS", EnumPacotesTabelasExternas.Consumo, TabelaConsumo.class),                           //$NON-NLS-1$
    ConsumoAgua                            ("SPEDPISCOFINS_CONSUMO_AGUA", EnumPacotesTabelasExternas.Consumo, TabelaConsumo.class),                           //$NON-NLS-1$
    ConsumoTelecom                         ("SPEDPISCOFINS_CONSUMO_TELECOM", EnumPacotesTabelasExternas.Consumo, TabelaConsumo.class),                        //$NON-NLS-1$
    ConsumoGeral                           ("SPEDPISCOFINS_CONSUMO_GERAL", EnumPacotesTabelasExternas.Consumo, TabelaConsumo.class),                        //$NON-NLS-1$
    ClassificacaoItem                      ("SPEDPISCOFINS_CLASSIFICACAO_ITEM", EnumPacotesTabelasExternas.Consumo, TabelaConsumo.class),                  //$NON-NLS-1$


    CfopDevolucao                          ("SPEDPISCOFINS_CFOP_DEVOLUCAO", EnumPacotesTabelasExternas.OperCredito, TabelaCfopDevolucao.class),                                                                                                            //$NON-NLS-1$
    CfopDevolucaoVendas                    ("SPEDPISCOFINS_CFOP_DEVOLUCAO_VENDA",EnumPacotesTabelasExternas.OperCredito, TabelaCfopDevolucaoVendas.class),                                                                                                   //$NON-NLS-1$
    CfopCredito                            ("SPEDPISCOFINS_CFOP_CREDITO", EnumPacotesTabelasExternas.OperCredito, TabelaCfopCredito.class),                                                                                                  //$NON-NLS-1$
    /**
     * TabelaNcmAliq, here and in the OperContrib entries below, is matched by getTabelaExterna
     * before reflection, so each lookup of these codes builds a fresh object instead of calling
     * getSingleton.
     */
    NcmAliqAgroFrigo                       ("SPEDPISCOFINS_ALIQ_AGRO_FRIGO", EnumPacotesTabelasExternas.OperCredito, TabelaNcmAliq.class),
    
    BaseCalculoCredito                     ("SPEDPISCOFINS_BC_CRED", EnumPacotesTabelasExternas.Apuracao, TabelaBaseCalculoCredito.class),                   //$NON-NLS-1$
    TipoCredito                            ("SPEDPISCOFINS_TIPO_CRED", EnumPacotesTabelasExternas.Apuracao, TabelaTipoCredito.class),                        //$NON-NLS-1$
    AjusteContribuicaoCredito              ("SPEDPISCOFINS_AJ_CONTRIB_CRED", EnumPacotesTabelasExternas.Apuracao, TabelaAjusteContribuicaoCredito.class),    //$NON-NLS-1$
    
    ContribuicaoSocialApurada              ("SPEDPISCOFINS_CS_APUR", EnumPacotesTabelasExternas.Apuracao, TabelaContribuicaoSocialApurada.class),           //$NON-NLS-1$



    NcmAliqMonoDifer                       ("SPEDPISCOFINS_PROD_MONO_ALIQ_DIFER", EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),             //$NON-NLS-1$
    NcmAliqSt                              ("SPEDPISCOFINS_PROD_ST", EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),                          //$NON-NLS-1$
    NcmAliqMonoUnid                        ("SPEDPISCOFINS_PROD_MONO_ALIQ_UNID", EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),              //$NON-NLS-1$
    NcmAliqOutrosDifer                     ("SPEDPISCOFINS_OUTROS_ALIQ_DIFER", EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),               //$NON-NLS-1$
    NcmAliqZero                            ("SPEDPISCOFINS_PROD_ALIQ_ZERO", EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),                  //$NON-NLS-1$

    NcmAliqComIsencao                      ("SPEDPISCOFINS_OPER_COM_ISENCAO",    EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),
    NcmAliqSemIncidencia                   ("SPEDPISCOFINS_OPER_SEM_INCIDENCIA", EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),
    NcmAliqComSuspencao                    ("SPEDPISCOFINS_OPER_COM_SUSPENSAO",  EnumPacotesTabelasExternas.OperContrib, TabelaNcmAliq.class),


    CodAtivContribRecBruta                 ("SPEDPISCOFINS_COD_ATIVIDADE", EnumPacotesTabelasExternas.OperContrib, TabelaCodAtividade.class),               //$NON-NLS-1$
    CodDetalhamento                        ("SPEDPISCOFINS_COD_DETALHAM", EnumPacotesTabelasExternas.OperContrib, TabelaCodDetalhamento.class),             //$NON-NLS-1$
    /**
     * Receitas and DeducoesExclusoes share TabelaReceitasDeducoes, and the sixteen GruposI300
     * constants below share TabelaReceitasDeducoesAnalitica, so for these the code string is what
     * separates one table from another.
     */
    Receitas                               ("SPEDPISCOFINS_RECEITAS", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoes.class),           //$NON-NLS-1$
    DeducoesExclusoes                      ("SPEDPISCOFINS_DEDUCOES", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoes.class),           //$NON-NLS-1$
    GruposDeducoes                         ("SPEDPISCOFINS_GRUPOS_DEDUCOES", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaGrupoDeducoes.class),       //$NON-NLS-1$ 
    GruposReceitas                         ("SPEDPISCOFINS_GRUPOS_RECEITAS", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaGrupoReceitas.class),       //$NON-NLS-1$
    GruposI300Receitas_100                 ("SPEDPISCOFINS_RECEITAS_GRUPO100", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Receitas_200                 ("SPEDPISCOFINS_RECEITAS_GRUPO200", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Receitas_300                 ("SPEDPISCOFINS_RECEITAS_GRUPO300", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Receitas_400                 ("SPEDPISCOFINS_RECEITAS_GRUPO400", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Receitas_500                 ("SPEDPISCOFINS_RECEITAS_GRUPO500", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Receitas_600                 ("SPEDPISCOFINS_RECEITAS_GRUPO600", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Receitas_700                 ("SPEDPISCOFINS_RECEITAS_GRUPO700", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_000                 ("SPEDPISCOFINS_DEDUCOES_GRUPO000", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_100                 ("SPEDPISCOFINS_DEDUCOES_GRUPO100", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_200                 ("SPEDPISCOFINS_DEDUCOES_GRUPO200", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_300                 ("SPEDPISCOFINS_DEDUCOES_GRUPO300", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_400                 ("SPEDPISCOFINS_DEDUCOES_GRUPO400", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_500                 ("SPEDPISCOFINS_DEDUCOES_GRUPO500", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_600                 ("SPEDPISCOFINS_DEDUCOES_GRUPO600", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_700                 ("SPEDPISCOFINS_DEDUCOES_GRUPO700", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    GruposI300Deducoes_800                 ("SPEDPISCOFINS_DEDUCOES_GRUPO800", EnumPacotesTabelasExternas.ReceitasDeducoes, TabelaReceitasDeducoesAnalitica.class), //$NON-NLS-1$
    
    ReceitasContribuicaoPis                ("SPEDPISCOFINS_CONTRIBUICOES_PISPASEP",  EnumPacotesTabelasExternas.VisaoDCTF, TabelaReceitasContribuicoesPis.class),    //$NON-NLS-1$
    ReceitasContribuicaoCofins             ("SPEDPISCOFINS_CONTRIBUICOES_COFINS",  EnumPacotesTabelasExternas.VisaoDCTF, TabelaReceitasContribuicoesCofins.class), //$NON-NLS-1$
    
    BeneficiosFiscais                      ("SPEDPISCOFINS_BENEFICIOS_FISCAIS", EnumPacotesTabelasExternas.Global, TabelaBeneficiosFiscais.class),
    MotivoDispensaEntrega                  ("SPEDPISCOFINS_MOTIVO_DISPENSA_ENTREGA", EnumPacotesTabelasExternas.Global, TabelaMotivoDispensaEntrega.class),
    NaturezaAcaoJudicial                   ("SPEDPISCOFINS_NATUREZA_ACAO_JUDICIAL", EnumPacotesTabelasExternas.Global, TabelaNaturezaAcaoJudicial.class),
    NaturezaProcessoAdministrativo         ("SPEDPISCOFINS_NATUREZA_PROCESSO_ADM", EnumPacotesTabelasExternas.Global, TabelaNaturezaProcessoAdministrativo.class),

    AjusteBaseCalculoContribuicao          ("SPEDPISCOFINS_COD_AJUS_BASE_CALCULO_CONTRIB", EnumPacotesTabelasExternas.Apuracao, TabelaAjusteBaseCalculoContribuicao.class),
    DataLimiteEntrega  			           ("SPEDPISCOFINS_DATA_LIMITE_ENTREGA", EnumPacotesTabelasExternas.Global, TabelaDataLimiteEntrega.class),
    PrazoDecadencia  			           ("SPEDPISCOFINS_PRAZO_DECADENCIA", EnumPacotesTabelasExternas.Global, TabelaPrazoDecadencia.class);


        



    /**
     * Lookup key compared by getEnum with String.equals. It is not final, so setId can replace it
     * at run time, after which the old code no longer resolves.
     */
    private String cod;

    
    /**
     * Grouping returned by getPacote; it is set once by the constructor and nothing in this enum
     * changes it.
     */
    private EnumPacotesTabelasExternas pacote;
    /**
     * Table class used by getTabelaExterna. Because the type is raw Class, the reflective result
     * has to be cast to TabelaExterna, and a class that is not one fails that cast inside the try
     * block.
     */
    private Class classeDaTabela;

    /**
     * Enum constructors run once per constant when the enum class is initialized, storing the
     * three arguments as given.
     */
    private EnumTabelasExternas(String cod, EnumPacotesTabelasExternas pacote, Class classeDaTabela) {
	this.cod = cod;
	this.pacote = pacote;
	this.classeDaTabela = classeDaTabela;
    }

    /**
     * Scans the constants in declaration order and returns the first whose cod equals the
     * argument, or null when none matches. A null argument never equals a stored code, so it also
     * yields null. For example, getEnum("SPEDPISCOFINS_CST_PIS") returns CstPis, while
     * getEnum("CstPis") returns null, because constant names are not codes.
     */
    public static EnumTabelasExternas getEnum(String cod) {
	// values() allocates a new array on each call, so each lookup costs one array copy plus up to
	// one comparison per constant.
	EnumTabelasExternas[] tabelas = values();

	for(EnumTabelasExternas tabela : tabelas) {
	    if(tabela.cod.equals(cod)) {
		return tabela;
	    }
	}

	return null;
    }

    /**
     * Resolves a code to a table object, returning null for an unknown code rather than throwing.
     * Any exception raised while resolving is logged at WARNING and rethrown as the exception
     * built by FabricaExcecao.getExcecaoErroSistema. Such exceptions include a missing public
     * getSingleton method, a failure inside that method, or a failed cast.
     */
    public static TabelaExterna getTabelaExterna(String cod) {
	try {
	    EnumTabelasExternas tabelaExterna = getEnum(cod);
	    if(tabelaExterna == null){
		return null;
	    }
	    // Classes tested here are instantiated with new, so every call returns a distinct object
	    // and never reaches getSingleton. For example, NcmAliqZero and NcmAliqSt both land here,
	    // and each lookup gets its own TabelaNcmAliq.
	    if(tabelaExterna.getClasseDaTabela().equals(TabelaNcmAliq.class)){
		return new TabelaNcmAliq();
	    }else if(tabelaExterna.getClasseDaTabela().equals(TabelaNcmAliq410_810.class)){
		return new TabelaNcmAliq410_810();
	    }
	    
  
	    
	    
	    	// Example: "SPEDPISCOFINS_CONSUMO_GAS" resolves to ConsumoGas, whose class is
	    	// TabelaConsumo, so the result is whatever TabelaConsumo.getSingleton returns.
	    	Class classeDaTabela = tabelaExterna.getClasseDaTabela();
            // getMethod finds only public methods, including inherited ones, so the table class
            // must expose a public no-argument getSingleton; otherwise NoSuchMethodException goes
            // to the catch.
            Method metodoGetSingleton = classeDaTabela.getMethod("getSingleton"); //$NON-NLS-1$
            // Invoking with a null target works only for a static method; for an instance method
            // Method.invoke throws NullPointerException, which the catch then converts like any
            // other failure.
            return (TabelaExterna) metodoGetSingleton.invoke(null);
	    

	}catch(Exception e) {
	    // Logging before the rethrow records the original exception and its stack trace alongside
	    // the method name.
	    LoggerSistema.getLogger().log(Level.WARNING, "getTabelaExterna", e); //$NON-NLS-1$
	    throw FabricaExcecao.getExcecaoErroSistema(e);
	}
    }

    /**
     * Several constants return the same class here, so comparing classes cannot tell, for
     * instance, ConsumoAgua from ConsumoGas.
     */
    public Class getClasseDaTabela() {
	return this.classeDaTabela;
    }

    /**
     * Enum toString returns the constant name unless it is overridden, and no override appears
     * here. This therefore gives names such as CstPis, not the cod value SPEDPISCOFINS_CST_PIS;
     * use getCod for the lookup key.
     */
    public String getNomeTabelaExterna() {
	return toString();
    }

	/**
	 * Returns the current key, which reflects any earlier setId call on this constant.
	 */
	public String getCod() {
		return cod;
	}

	/**
	 * Replaces cod on the shared constant, so the change is seen by every caller in the JVM. After
	 * CstPis.setId("X"), getEnum("X") returns CstPis and getEnum("SPEDPISCOFINS_CST_PIS") returns
	 * null.
	 */
	public void setId(String id) {
		this.cod = id;
	}

    /**
     * Returns the grouping given at construction, used to sort tables into packages independently
     * of their table class.
     */
    public EnumPacotesTabelasExternas getPacote() {
        return pacote;
    }   
}
