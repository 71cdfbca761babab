/*
 * Hands out data-access objects for reference tables held in an embedded database, one getter per
 * table entity class. The constructor stores a single facade, and every getter forwards to that
 * facade's getDaoGenerico with its own entity class literal, so that literal is the only thing
 * that picks which table a caller reaches. No state is kept besides the facade and nothing is
 * cached here, so the getters may be called in any order and any number of times after
 * construction. Every getter declares the same return type,
 * IDAOGenerico<IItemDataSourceComValidade>, so the compiler cannot tell a getter wired to the
 * wrong entity class from a correct one.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas.dao;

import br.gov.tordetra.bdembutido.dao.generico.IDAOGenerico;
import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaAjusteBaseCalculoContribuicao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaAjusteContribuicaoCredito;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaAnp;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaBaseCalculoCredito;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaBaseCalculoCreditoA170;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaBaseCalculoCreditoD101_D105;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaBeneficiosFiscais;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCfop;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCfopCredito;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCfopDevolucao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCfopDevolucaoCompras;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCfopDevolucaoVendas;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCfopReceita;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCfopRepresentativosReceita;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaClassificacaoItem;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCodAtividade;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCodDetalhamento;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCodEnq;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaConsumoAgua;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaConsumoEnergia;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaConsumoGas;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaConsumoGeral;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaConsumoTelecom;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaContribuicaoSocialApurada;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofins;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsApuracao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsC175;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsC185;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsC195;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF120_F130;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF150;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF200;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF205;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF210;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF500;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF510;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsF525;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsM505;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsM515;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsM625;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstCofinsM800;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstI100;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstIcms;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstIpi;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPis;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisApuracao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisC175;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisC181;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisC191;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF120_F130;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF150;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF200;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF205;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF210;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF500;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF510;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisF525;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisM105;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisM115;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisM225;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaCstPisM400;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaDataLimiteEntrega;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaGeneroItem;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaGruposDeducoes;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaGruposReceitas;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaIndicadorDeducoesDiversas;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaMensagensUsuario;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaModeloDocumento;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaModeloDocumento9899;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaMotivoDispensaEntrega;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaMunicipios;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNaturezaAcaoJudicial;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNaturezaProcessoAdministrativo;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcm;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqAgroFrigo;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqComIsencao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqComSuspencao;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqMonoDifer;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqMonoUnid;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqOutrosDifer;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqSemIncidencia;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqSt;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaNcmAliqZero;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaPaises;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaPrazoDecadencia;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaReceitasContribuicoesCofins;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaReceitasContribuicoesPis;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaReceitasDeducoes;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaReceitasDeducoesAnalitica;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaReceitasF600;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaReceitasP200;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaServico;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaServicoLcp116;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaSituacaoDocumento;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaTipoCredito;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaTipoCt;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaTipoCte;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaUfCodigoSigla;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaUfSiglaNome;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.tabelaexterna.ItemTabelaVersaoLeiaute;
import br.gov.tordetra.vepxml.persistencia.datasource.IItemDataSourceComValidade;

/**
 * To expose another table, import its entity class and add a getter that passes that class literal
 * to the facade; callers outside reach tables through these named methods, so a table without a
 * getter here cannot be obtained from this factory.
 */
public class FabricaDAOTabelas {

    /**
     * Read by every getter and assigned only in the constructor within this class, so all DAOs
     * obtained from one factory instance are requested from the same facade object.
     */
    private BDEmbutidoFachada fachadaBDEmbutido;

    /**
     * No null check is made: passing null builds the factory without error, and the
     * NullPointerException appears only when the first getter dereferences the field, which can be
     * far from where the null argument came in.
     */
    public FabricaDAOTabelas(BDEmbutidoFachada fachadaBanco) {
        // The reference is stored as given, so each getter works against whatever state the facade
        // is in at call time, not at construction time.
        this.fachadaBDEmbutido = fachadaBanco;
    }
    // Acessar DAOs
    public IDAOGenerico<IItemDataSourceComValidade> getDaoUfSiglaNome() {
        // Each call goes back to the facade; this class keeps no reference to the returned DAO, so
        // whether repeated calls yield the same instance is decided by getDaoGenerico, not here.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaUfSiglaNome.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoUfCodigoSigla() {
        // Uses a different entity class from getDaoUfSiglaNome above, so the two getters reach
        // different tables even though both names start with Uf; callers needing both lookups must
        // use both DAOs.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaUfCodigoSigla.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoSituacaoDocumento() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaSituacaoDocumento.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoModeloDocumento() {
        // The class literal is the whole contract: if it were changed to another ItemTabela class,
        // the code would still compile, because the return type does not carry the entity class.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaModeloDocumento.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoModeloDocumento9899() {
        // Backed by its own entity class, ItemTabelaModeloDocumento9899, rather than by a filter
        // over the table behind getDaoModeloDocumento, so rows are looked up only in the table
        // matching the getter called.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaModeloDocumento9899.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPis() {
        // The base Pis and Cofins tables here are separate from the Apur variants and from every
        // suffixed Pis and Cofins table further down; each is requested from the facade by its own
        // class.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPis.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofins() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofins.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisApur() {
        // The method name shortens Apuracao to Apur, while the class literal spells it out; when
        // renaming either the method or the entity class, keep this pairing so callers still reach
        // the ItemTabelaCstPisApuracao table.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisApuracao.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsApur() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsApuracao.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF200() {
    	// From here the Pis and Cofins getters for F200, F205 and F210 come in pairs with matching
    	// suffixes, each side backed by its own entity class, so the two contributions never share
    	// one table through this factory.
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF200.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF200() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF200.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF205() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF205.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF205() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF205.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF210() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF210.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF210() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF210.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsC185() {
    	// The Cofins getters for C185, C195, M505 and M800 have Pis counterparts with different
    	// suffixes (C181, C191, M105 and M400 below), so replacing Cofins with Pis in a method
    	// name does not give an existing getter; for example there is no getDaoCstPisC185.
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsC185.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsC195() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsC195.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF120_F130() {
    	// The underscore in F120_F130 is part of both the method and the class name; a single
    	// entity class covers the combined suffix, so there is no separate getter for F120 or F130
    	// alone.
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF120_F130.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF150() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF150.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsM505() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsM505.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsM800() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsM800.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisC181() {
    	// Pis side of the pair whose Cofins side is getDaoCstCofinsC185; the pairs are not placed
    	// next to each other, so search by both suffixes when a change must touch both
    	// contributions.
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisC181.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisC191() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisC191.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF120_F130() {
    	// Same combined-suffix rule as getDaoCstCofinsF120_F130: one entity class for F120_F130 on
    	// the Pis side too.
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF120_F130.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF150() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF150.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisM105() {
    	// Pairs with getDaoCstCofinsM505, and getDaoCstPisM400 below pairs with
    	// getDaoCstCofinsM800; the suffixes differ between the two contributions even where the
    	// getters serve matching roles.
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisM105.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisM400() {
    	return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisM400.class);
    }

	public IDAOGenerico<IItemDataSourceComValidade> getDaoCfop() {
        // The Cfop getters (RepresentativosReceita just below; Devolucao, DevolucaoVendas,
        // Credito, Receita and DevolucaoCompras further down) each pass a distinct entity class,
        // so every one is requested from the facade as its own table rather than derived from this
        // one here.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCfop.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCfopRepresentativosReceita() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCfopRepresentativosReceita.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoMunicipios() {
        // Municipios and Paises are two separate entity classes; neither getter narrows or joins
        // the other.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaMunicipios.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoPaises() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaPaises.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoGeneroItem() {
        // From GeneroItem through TipoCte the getters each serve a single unpaired table, with no
        // Pis or Cofins counterpart to keep in step.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaGeneroItem.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoMotivoDispensaEntrega() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaMotivoDispensaEntrega.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoAnp() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaAnp.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoClassificacaoItem() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaClassificacaoItem.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoConsumoEnergia() {
        // The five Consumo getters differ only in their class literal; ItemTabelaConsumoGeral
        // further down is a class of its own and is not built here by combining the Energia, Gas,
        // Agua and Telecom tables.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaConsumoEnergia.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoConsumoGas() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaConsumoGas.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoConsumoAgua() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaConsumoAgua.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoConsumoTelecom() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaConsumoTelecom.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoConsumoGeral() {
        // Asks the facade for ItemTabelaConsumoGeral directly, so any change to the four specific
        // Consumo tables does not reach this one through this factory.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaConsumoGeral.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoTipoCt() {
        // TipoCt here and TipoCte below are different entity classes; one extra letter in the
        // getter name selects another table, so callers must pick the exact name.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaTipoCt.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoServico() {
        // Distinct from getDaoServicoLcp116 further down, which passes ItemTabelaServicoLcp116;
        // the two are not interchangeable.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaServico.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoMensagensUsuario() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaMensagensUsuario.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoVersaoLeiaute() {
        // Like every other getter, this only hands back the DAO; any check that rows are in force
        // for a given moment is left to the DAO and its callers.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaVersaoLeiaute.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoTipoCte() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaTipoCte.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoBaseCalculoCredito() {
        // The three BaseCalculoCredito getters pass three separate classes: the plain one, the
        // D101_D105 one and the A170 one, so a lookup against the plain table does not see rows
        // held for the suffixed ones.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaBaseCalculoCredito.class);
    }
    
    public IDAOGenerico<IItemDataSourceComValidade> getDaoBaseCalculoCreditoD101_D105() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaBaseCalculoCreditoD101_D105.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoBaseCalculoCreditoA170() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaBaseCalculoCreditoA170.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoTipoCredito() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaTipoCredito.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoAjusteContribuicaoCredito() {
        // AjusteContribuicaoCredito here and AjusteBaseCalculoContribuicao near the end are
        // different classes despite the shared words; check the class literal, not the name, when
        // wiring a caller.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaAjusteContribuicaoCredito.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoContribuicaoSocialApurada() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaContribuicaoSocialApurada.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCfopDevolucao() {
        // Devolucao, DevolucaoVendas and DevolucaoCompras are three entity classes requested
        // separately, so the plain Devolucao table is not assembled here from the Vendas and
        // Compras ones.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCfopDevolucao.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCfopDevolucaoVendas() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCfopDevolucaoVendas.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCfopCredito() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCfopCredito.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCfopReceita() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCfopReceita.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCfopDevolucaoCompras() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCfopDevolucaoCompras.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqAgroFrigo() {
        // The nine NcmAliq getters each pass their own ItemTabelaNcmAliq class; names must match
        // the class names exactly as written, including ComSuspencao, or the import and the
        // literal will not resolve.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqAgroFrigo.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqMonoDifer() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqMonoDifer.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqSt() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqSt.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqMonoUnid() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqMonoUnid.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqOutrosDifer() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqOutrosDifer.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqZero() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqZero.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqComIsencao() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqComIsencao.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqSemIncidencia() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqSemIncidencia.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcmAliqComSuspencao() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcmAliqComSuspencao.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNcm() {
        // The base Ncm table is requested separately from all the NcmAliq tables above; none of
        // those getters derive from this one.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNcm.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstIcms() {
        // CstIcms and CstIpi follow the same one-class-per-table rule as the Pis and Cofins tables
        // but have no suffixed variants here.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstIcms.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstIpi() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstIpi.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCodEnq() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCodEnq.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCodDetalhamento() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCodDetalhamento.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCodAtividade() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCodAtividade.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF500() {
        // Pis and Cofins pairs for F500, F510 and F525 follow, each side with matching suffixes
        // and its own entity class.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF500.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF500() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF500.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF510() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF510.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF510() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF510.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisF525() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisF525.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsF525() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsF525.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisC175() {
        // Another mixed run: C175 appears on both sides, while Pis M115 and M225 pair by role with
        // Cofins M515 and M625 further down, again with differing suffixes.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisC175.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisM115() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisM115.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstPisM225() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstPisM225.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsC175() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsC175.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsM515() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsM515.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstCofinsM625() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstCofinsM625.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoCstI100() {
        // The only Cst getter whose suffix is not split into Pis and Cofins variants in this
        // class; a single entity class backs it.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaCstI100.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoReceitasDeducoes() {
        // ReceitasDeducoes, GruposDeducoes, GruposReceitas and ReceitasDeducoesAnalitica are four
        // separate classes; the Analitica table is requested on its own, not computed from the
        // others here.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaReceitasDeducoes.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoGruposDeducoes() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaGruposDeducoes.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoGruposReceitas() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaGruposReceitas.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoReceitasDeducoesAnalitica() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaReceitasDeducoesAnalitica.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoReceitasContribuicoesPis() {
        // Pis and Cofins again get one entity class each for the ReceitasContribuicoes table.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaReceitasContribuicoesPis.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoReceitasContribuicoesCofins() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaReceitasContribuicoesCofins.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoServicoLcp116() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaServicoLcp116.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoReceitasP200() {
        // P200 and F600 suffixes select two unrelated entity classes, each requested directly from
        // the facade.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaReceitasP200.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoReceitasF600() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaReceitasF600.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNaturezaAcaoJudicial() {
        // NaturezaAcaoJudicial and NaturezaProcessoAdministrativo are two classes, so each kind of
        // natureza lookup goes to its own table.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNaturezaAcaoJudicial.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoNaturezaProcessoAdministrativo() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaNaturezaProcessoAdministrativo.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoAjusteBaseCalculoContribuicao() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaAjusteBaseCalculoContribuicao.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoDataLimiteEntrega() {
        // Returns the DAO only; comparing any date held in these rows with a filing moment is work
        // left to callers.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaDataLimiteEntrega.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoPrazoDecadencia() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaPrazoDecadencia.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoBeneficiosFiscais() {
        // The last two getters follow the same single-line delegation as every other one; a new
        // table added after them needs only its import and a matching getter.
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaBeneficiosFiscais.class);
    }

    public IDAOGenerico<IItemDataSourceComValidade> getDaoIndicadorDeducoesDiversas() {
        return fachadaBDEmbutido.getDaoGenerico(ItemTabelaIndicadorDeducoesDiversas.class);
    }

}
