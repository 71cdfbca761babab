/*
 * Loads the external reference tables at startup by queuing one task per table and running the
 * queue on a pool of four threads. getSingleton reads the table-updater configuration once, before
 * the single instance exists, so it must come before carregarTabelas. carregarTabelas refills
 * filaExecucao through inicializarTabela, runs it with invokeAll and gathers the enum of each
 * table whose integrity check failed. Each task checks the table registered under its enum and,
 * when that passes or there is no enum, builds the class's singleton by reflection.
 * iniciarTabelasExternas turns a non-empty failure list into an ExcecaoAtualizarTabela naming the
 * failed codes.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoAtualizarTabela;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerConfiguracao;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.swing.exibirmensagem.ExibirMensagem;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.FabricaExcecao;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.tratador.TratadorExcecao;
import br.gov.tordetra.sped.piscofinspva.infra.mensagem.MensagensSistema;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class InicializacaoTabelasExternas
{
    /**
     * Assigned only after SistemaTabelas.carregarConfiguracao returns; if that throws, this stays
     * null and the next getSingleton call tries the configuration again.
     */
    private static InicializacaoTabelasExternas unicaInstancia;

    /**
     * Only inicializarTabela adds to this list. carregarTabelas empties it before queuing, so each
     * call runs only its own tasks.
     */
    private List<Callable<EnumTabelasExternas>> filaExecucao = new ArrayList<Callable<EnumTabelasExternas>>();

    /**
     * Private and empty, so the only way to an instance is getSingleton, which loads the
     * configuration first.
     */
    private InicializacaoTabelasExternas()
    {

    }

    /**
     * Synchronized, so two threads making the first call cannot both load the configuration or
     * create two instances.
     */
    public synchronized static InicializacaoTabelasExternas getSingleton()
    {
        if (unicaInstancia == null)
        {
            // Criar a instancia do sistema de atualizar tabela para
            // inicializar o
            // controle de atualizaçao das tabelas.
            try
            {
                // getResourceAsStream looks the file up on the classpath and returns null when it
                // is absent; the stream is handed on as is.
                InputStream is = InicializacaoTabelasExternas.class.getResourceAsStream("/configuracoes/atualizadorTabela.conf.xml");
                SistemaTabelas.carregarConfiguracao(is);

            }
            catch (ExcecaoLerConfiguracao e)
            {
                // getSingleton declares no checked exceptions, so what FabricaExcecao returns here
                // is unchecked; it reaches the caller and unicaInstancia stays unset.
                throw FabricaExcecao.getExcecaoErroSistema(e);
            }

            unicaInstancia = new InicializacaoTabelasExternas();
        }
        return unicaInstancia;
    }

    /**
     * Returns the enums whose integrity check failed, in queue order; an empty list when all pass;
     * or null when any exception occurs, after it is handed to TratadorExcecao and an error
     * message is shown. Each call creates its own pool and shuts it down.
     */
    public List<EnumTabelasExternas> carregarTabelas()
    {

        // Pool de threads para inicializar as tabelas em paralelo.
        ExecutorService executorService = Executors.newFixedThreadPool(4);

        List<EnumTabelasExternas> enumTabelasInconsistentes = new ArrayList<EnumTabelasExternas>();

        System.out.println("Carregando tabelas...");
        try
        {
            // An exception thrown here skips the whole queue and lands in the catch below, so the
            // method returns null.
            SistemaTabelas.getTabelasExistentes();

            filaExecucao.clear();
            // Queue order fixes only the order of the returned failures; with four threads the
            // tasks run concurrently, so one class's getSingleton may run alongside or before that
            // of a class queued earlier.
            inicializarTabela(EnumTabelasExternas.IndicadorDeducaoDiversas, TabelaIndicadorDeducoesDiversas.class);
            inicializarTabela(EnumTabelasExternas.BeneficiosFiscais, TabelaBeneficiosFiscais.class);

            inicializarTabela(EnumTabelasExternas.AjusteBaseCalculoContribuicao, TabelaAjusteBaseCalculoContribuicao.class);
            inicializarTabela(EnumTabelasExternas.ReceitasF600, TabelaReceitasF600.class);
            inicializarTabela(EnumTabelasExternas.ReceitasP200, TabelaReceitasP200.class);
            inicializarTabela(EnumTabelasExternas.ReceitasContribuicaoCofins, TabelaReceitasContribuicoesCofins.class);
            inicializarTabela(EnumTabelasExternas.ReceitasContribuicaoPis, TabelaReceitasContribuicoesPis.class);

            // Receitas and DeducoesExclusoes each get their own integrity check but share
            // TabelaReceitasDeducoes, whose getSingleton is invoked once per passing check.
            inicializarTabela(EnumTabelasExternas.Receitas, TabelaReceitasDeducoes.class);
            inicializarTabela(EnumTabelasExternas.DeducoesExclusoes, TabelaReceitasDeducoes.class);

            // The seven receitas groups here and the nine deducoes groups below are checked one by
            // one; TabelaReceitasDeducoesAnalitica.getSingleton is invoked once per passing check,
            // possibly from several pool threads.
            inicializarTabela(EnumTabelasExternas.GruposI300Receitas_100, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Receitas_200, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Receitas_300, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Receitas_400, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Receitas_500, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Receitas_600, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Receitas_700, TabelaReceitasDeducoesAnalitica.class);

            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_000, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_100, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_200, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_300, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_400, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_500, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_600, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_700, TabelaReceitasDeducoesAnalitica.class);
            inicializarTabela(EnumTabelasExternas.GruposI300Deducoes_800, TabelaReceitasDeducoesAnalitica.class);

            inicializarTabela(EnumTabelasExternas.GruposReceitas, TabelaGrupoReceitas.class);
            inicializarTabela(EnumTabelasExternas.GruposDeducoes, TabelaGrupoDeducoes.class);

            inicializarTabela(EnumTabelasExternas.ModeloDocumento, TabelaModeloDocumento.class);

            // A null enum means the task skips the integrity check and only builds the singleton,
            // so it never adds to the failure list; an exception from getSingleton still reaches
            // future.get.
            inicializarTabela(null, TabelaModeloDocumento9899.class);

            inicializarTabela(EnumTabelasExternas.MotivoDispensaEntrega, TabelaMotivoDispensaEntrega.class);

            inicializarTabela(EnumTabelasExternas.VersaoLeiaute, TabelaVersaoLeiaute.class);
            inicializarTabela(EnumTabelasExternas.UfSiglaNome, TabelaUfSiglaNome.class);
            inicializarTabela(EnumTabelasExternas.UfCodigoSigla, TabelaUfCodigoSigla.class);
            inicializarTabela(EnumTabelasExternas.Municipios, TabelaMunicipios.class);
            inicializarTabela(EnumTabelasExternas.Paises, TabelaPaises.class);
            inicializarTabela(EnumTabelasExternas.Anp, TabelaAnp.class);
            inicializarTabela(EnumTabelasExternas.TipoCt, TabelaTipoCt.class);
            inicializarTabela(EnumTabelasExternas.TipoCte, TabelaTipoCte.class);
            inicializarTabela(EnumTabelasExternas.GeneroItem, TabelaGeneroItem.class);

            inicializarTabela(EnumTabelasExternas.Servico, TabelaServico.class);
            inicializarTabela(EnumTabelasExternas.MensagensUsuario, TabelaMensagensUsuario.class);
            inicializarTabela(EnumTabelasExternas.ServicoLcp116, TabelaServicoLcp116.class);

            // CodEnq is checked on its own but reuses TabelaServico, already queued for Servico
            // above.
            inicializarTabela(EnumTabelasExternas.CodEnq, TabelaServico.class);

            inicializarTabela(EnumTabelasExternas.CstPis, TabelaCstPis.class);
            // These CST PIS classes have no enum and so no check of their own; they are built
            // whether or not the CstPis check above passes, since no task waits for another.
            inicializarTabela(null, TabelaCstPisApuracao.class);
            inicializarTabela(null, TabelaCstPisF200.class);
            inicializarTabela(null, TabelaCstPisF205.class);
            inicializarTabela(null, TabelaCstPisF210.class);
            inicializarTabela(null, TabelaCstPisC181.class);
            inicializarTabela(null, TabelaCstPisC191.class);
            inicializarTabela(null, TabelaCstPisF120_F130.class);
            inicializarTabela(null, TabelaCstPisF150.class);
            inicializarTabela(null, TabelaCstPisM105.class);
            inicializarTabela(null, TabelaCstPisM400.class);
            inicializarTabela(null, TabelaCstPisF500.class);
            inicializarTabela(null, TabelaCstPisF510.class);
            inicializarTabela(null, TabelaCstPisF525.class);
            inicializarTabela(null, TabelaCstI100.class);
            inicializarTabela(null, TabelaCstPisC175.class);
            inicializarTabela(null, TabelaCstPisM115.class);
            inicializarTabela(null, TabelaCstPisM225.class);

            inicializarTabela(EnumTabelasExternas.CstCofins, TabelaCstCofins.class);
            inicializarTabela(null, TabelaCstCofinsApuracao.class);
            inicializarTabela(null, TabelaCstCofinsF200.class);
            inicializarTabela(null, TabelaCstCofinsF205.class);
            inicializarTabela(null, TabelaCstCofinsF210.class);
            inicializarTabela(null, TabelaCstCofinsC185.class);
            inicializarTabela(null, TabelaCstCofinsC195.class);
            inicializarTabela(null, TabelaCstCofinsF120_F130.class);
            inicializarTabela(null, TabelaCstCofinsF150.class);
            inicializarTabela(null, TabelaCstCofinsM505.class);
            inicializarTabela(null, TabelaCstCofinsM800.class);
            inicializarTabela(null, TabelaCstCofinsF500.class);
            inicializarTabela(null, TabelaCstCofinsF510.class);
            inicializarTabela(null, TabelaCstCofinsF525.class);
            inicializarTabela(null, TabelaCstCofinsC175.class);
            inicializarTabela(null, TabelaCstCofinsM515.class);
            inicializarTabela(null, TabelaCstCofinsM625.class);

            inicializarTabela(EnumTabelasExternas.CstIcms, TabelaCstIcms.class);
            inicializarTabela(EnumTabelasExternas.CstIpi, TabelaCstIpi.class);
            inicializarTabela(EnumTabelasExternas.ConsumoAgua, TabelaConsumo.class);
            inicializarTabela(EnumTabelasExternas.ConsumoGas, TabelaConsumo.class);
            inicializarTabela(EnumTabelasExternas.ConsumoEnergia, TabelaConsumo.class);
            inicializarTabela(EnumTabelasExternas.ConsumoTelecom, TabelaConsumo.class);

            inicializarTabela(EnumTabelasExternas.ClassificacaoItem, TabelaClassificacaoItem.class);
            inicializarTabela(EnumTabelasExternas.Cfop, TabelaCfop.class);

            inicializarTabela(null, TabelaCFOPRepresentativosReceita.class);
            inicializarTabela(null, TabelaCfop_C175.class);

            inicializarTabela(EnumTabelasExternas.CfopDevolucao, TabelaCfopDevolucao.class);
            inicializarTabela(EnumTabelasExternas.CfopDevolucaoVendas, TabelaCfopDevolucaoVendas.class);
            inicializarTabela(EnumTabelasExternas.CfopCredito, TabelaCfopCredito.class);
            inicializarTabela(EnumTabelasExternas.BaseCalculoCredito, TabelaBaseCalculoCredito.class);

            inicializarTabela(null, TabelaBaseCalculoCreditoD101_D105.class);
            inicializarTabela(null, TabelaBaseCalculoCreditoA170.class);

            inicializarTabela(EnumTabelasExternas.TipoCredito, TabelaTipoCredito.class);
            inicializarTabela(EnumTabelasExternas.AjusteContribuicaoCredito, TabelaAjusteContribuicaoCredito.class);
            inicializarTabela(EnumTabelasExternas.ContribuicaoSocialApurada, TabelaContribuicaoSocialApurada.class);
            inicializarTabela(EnumTabelasExternas.CodAtivContribRecBruta, TabelaCodAtividade.class);
            inicializarTabela(EnumTabelasExternas.CodDetalhamento, TabelaCodDetalhamento.class);

            // A null class means the task only runs the integrity check; the NCM tables are
            // created after the pool finishes, not inside it.
            inicializarTabela(EnumTabelasExternas.NcmAliqAgroFrigo, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqMonoDifer, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqSt, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqMonoUnid, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqOutrosDifer, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqZero, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqComIsencao, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqSemIncidencia, null);
            inicializarTabela(EnumTabelasExternas.NcmAliqComSuspencao, null);

            inicializarTabela(EnumTabelasExternas.NaturezaAcaoJudicial, TabelaNaturezaAcaoJudicial.class);
            inicializarTabela(EnumTabelasExternas.NaturezaProcessoAdministrativo, TabelaNaturezaProcessoAdministrativo.class);

            inicializarTabela(EnumTabelasExternas.DataLimiteEntrega, TabelaDataLimiteEntrega.class);
            inicializarTabela(EnumTabelasExternas.PrazoDecadencia, TabelaPrazoDecadencia.class);

            // invokeAll blocks until every task has completed, normally or by exception, and
            // returns the futures in the order of filaExecucao, so get below never waits.
            List<Future<EnumTabelasExternas>> futures = executorService.invokeAll(filaExecucao);

            for (Future<EnumTabelasExternas> futureTabelaInconsistente : futures)
            {
                // A task that threw makes get rethrow its exception wrapped in ExecutionException;
                // the loop stops and the method returns null instead of the failures gathered so
                // far.
                EnumTabelasExternas enumTabelasinconsistente = futureTabelaInconsistente.get();
                if (enumTabelasinconsistente != null)
                    enumTabelasInconsistentes.add(enumTabelasinconsistente);
            }

            // Created on this thread after all tasks, so the NCM checks queued above have already
            // run; created even when one of those checks failed.
            new TabelaNcmAliq();

            new TabelaNcmAliq410_810();

            return enumTabelasInconsistentes;
        }
        catch (Exception e)
        {
            // The exception goes to the handler first and is then reported to the user; the null
            // return below is how callers learn that loading failed.
            TratadorExcecao.getSingleton().tratarExcecao(e);
            ExibirMensagem.obterUnicaInstancia().exibirMensagemErro(MensagensSistema.MSG_ERRO_CARREGAR_TABELAS.getMensagem());
            return null;
        }

        finally
        {
            // Runs on both the success and the error path, so each call's pool threads end;
            // shutdown accepts no new tasks and the wait is bounded at five minutes.
            executorService.shutdown();
            try
            {
                executorService.awaitTermination(5, TimeUnit.MINUTES);
            }
            catch (InterruptedException e)
            {
                // An interruption here is only printed; the list or null produced above is still
                // returned.
                e.printStackTrace();
            }
        }
    }

    /**
     * Inicializa as tabelas externas que possuem singleton
     * 
     * @throws ExcecaoAtualizarTabela
     */
    public void iniciarTabelasExternas() throws ExcecaoAtualizarTabela
    {
        // A null result, meaning loading failed and was already reported inside carregarTabelas,
        // passes the check below, so no exception is thrown for it.
        List<EnumTabelasExternas> enumTabelasInconsistentes = carregarTabelas();

        // Verificar se existe alguma tabela inconsistente
        if (enumTabelasInconsistentes != null && !enumTabelasInconsistentes.isEmpty())
        {
            StringBuilder msgErro = new StringBuilder();

            // With failures in Anp and Cfop the text is the integrity message, then "\nErro de
            // integridade nas tabelas:", then "\n" plus each failed enum's getCod value in list
            // order.
            msgErro.append(MensagensSistema.MSG_ERRO_INTEGRIDADE_TABELAS.getMensagem()).append("\nErro de integridade nas tabelas:");

            // Adicionar cada codigo de tabela corrompida
            for (EnumTabelasExternas eInconsistente : enumTabelasInconsistentes)
                msgErro.append("\n").append(eInconsistente.getCod());

            throw new ExcecaoAtualizarTabela(msgErro.toString());
        }
    }

    /**
     * Adiciona uma tabela na fila de execucao.
     * 
     * @param enumTabela
     *            Tabela cuja integridade sera verificada (pode ser nula).
     * @param classTabelaExterna
     *            Classe cujo singleton sera inicializado (pode ser nula).
     */
    private void inicializarTabela(EnumTabelasExternas enumTabela, Class<? extends TabelaExterna> classTabelaExterna)
    {
        // Nothing runs here; the task waits in filaExecucao until carregarTabelas passes the list
        // to invokeAll.
        filaExecucao.add(new InicializaTabelaExternaThread(enumTabela, classTabelaExterna));
    }

    /**
     * Pairs an optional enum to check with an optional class to build; returning the enum reports
     * a failed check, null reports nothing, and with both fields null the task does nothing.
     */
    static class InicializaTabelaExternaThread implements Callable<EnumTabelasExternas>
    {

        private EnumTabelasExternas enumTabela;

        private Class<? extends TabelaExterna> classTabelaExterna;

        public InicializaTabelaExternaThread(EnumTabelasExternas enumTabela, Class<? extends TabelaExterna> classTabelaExterna)
        {
            this.enumTabela = enumTabela;
            this.classTabelaExterna = classTabelaExterna;
        }

        /**
         * Enum set and check failing returns the enum without building the class; enum set and
         * check passing, or enum null, runs the class's getSingleton when a class is given.
         * Exceptions propagate and surface from Future.get.
         */
        @Override
        public EnumTabelasExternas call() throws Exception
        {

            boolean emptyEnum = (enumTabela == null);

            Tabela tabela = null;

            EnumTabelasExternas enumTabelaCorrompida = null;

            // The table is looked up by the code of the enum's package together with the enum's
            // own code.
            if (!emptyEnum)
                tabela = SistemaTabelas.getTabela(enumTabela.getPacote().getCod(), enumTabela.getCod());

            // The short-circuit && keeps verificarIntegridade from being called when there is no
            // enum and tabela is still null.
            if ((
            // Sem enum nao ha tabela a verificar.
            (!emptyEnum ) &&
            // Verificar se ela esta integra
            (!SistemaTabelas.verificarIntegridade(tabela))))
            {

                enumTabelaCorrompida = enumTabela;

            }
            else if (classTabelaExterna != null)
            {
                // Caso esteja tudo ok, chama singleton
                Method metodoGetSingleton = classTabelaExterna.getMethod("getSingleton", (Class[]) null);
                // getMethod finds only a public no-argument getSingleton, and the null target
                // works because it is static; the returned instance is discarded, and exceptions
                // inside it arrive wrapped in InvocationTargetException.
                metodoGetSingleton.invoke(null, (Object[]) null);
            }

            return enumTabelaCorrompida;
        }

    }
}
