/*
 * Builds the report DAOs for structure 001, all backed by one embedded-database facade received at
 * construction. Each DAO getter asks the facade for an instance of a concrete DAO class derived
 * from the abstract DAO base and returns it typed as its interface, so report code depends only on
 * the interfaces. The facade itself is also exposed, giving callers direct access to the same
 * database the DAOs query.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao;

import br.gov.tordetra.bdembutido.fachada.BDEmbutidoFachada;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls.DaoConsolidacaoPisPasepPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls.DaoConsolidadoOperacaoCST;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls.DaoCreditoAcumuladoPeriodosAnteriores;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls.DaoDemonstCreditosApuradosPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls.DaoGerarBlocoI;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls.DaoReceitasDeducoesPeriodoI200;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.impls.DaoReceitasDeducoesPeriodoI300;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoConsolidacaoPisPasepPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoConsolidadoOperacaoCST;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoCreditoAcumuladoPeriodosAnteriores;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoDemonstCreditosApuradosPeriodo;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoGerarBlocoI;
import br.gov.tordetra.sped.piscofinspva.infra.persistencia.relatorios.estrutura001.dao.interfaces.IDaoReceitasDeducoesPeriodo;

public class FabricaDAORelatorios {

	/**
	 * Set only in the constructor; if it is null, each DAO getter below throws a
	 * NullPointerException.
	 */
	private BDEmbutidoFachada fachadaBDEmbutido;

	public FabricaDAORelatorios(BDEmbutidoFachada fachadaBanco) {
		this.fachadaBDEmbutido = fachadaBanco;
	}

	public BDEmbutidoFachada getFachadaBDEmbutido() {
		return this.fachadaBDEmbutido;
	}

	public IDaoConsolidacaoPisPasepPeriodo getDaoConsolidacaoPisPasepPeriodo() {
		// The cast is checked only at run time: if the facade returns an object that does not
		// implement the interface, a ClassCastException is thrown here.
		return (IDaoConsolidacaoPisPasepPeriodo) this.fachadaBDEmbutido.getDaoGenericoQueHerdaDeDaoAbstrato(DaoConsolidacaoPisPasepPeriodo.class);
	}

	public IDaoDemonstCreditosApuradosPeriodo getDaoDemonstCreditosApuradosPeriodo() {
		return (IDaoDemonstCreditosApuradosPeriodo) this.fachadaBDEmbutido.getDaoGenericoQueHerdaDeDaoAbstrato(DaoDemonstCreditosApuradosPeriodo.class);
	}

	/**
	 * Unlike its neighbours, this getter's name has no Dao prefix, though it returns a DAO the
	 * same way.
	 */
	public IDaoCreditoAcumuladoPeriodosAnteriores getCreditoAcumuladoPeriodosAnteriores() {
		return (IDaoCreditoAcumuladoPeriodosAnteriores) this.fachadaBDEmbutido.getDaoGenericoQueHerdaDeDaoAbstrato(DaoCreditoAcumuladoPeriodosAnteriores.class);
	}

	public IDaoConsolidadoOperacaoCST getDaoConsolidadoOperacaoCST() {
		return (IDaoConsolidadoOperacaoCST) this.fachadaBDEmbutido.getDaoGenericoQueHerdaDeDaoAbstrato(DaoConsolidadoOperacaoCST.class);
	}

	/**
	 * The I200 and I300 DAOs share IDaoReceitasDeducoesPeriodo, so callers pick the implementation
	 * only by which getter they call; the returned type does not tell them apart.
	 */
	public IDaoReceitasDeducoesPeriodo getDaoComposicaoReceitasDeducoesPeriodoI200() {
		return (IDaoReceitasDeducoesPeriodo) this.fachadaBDEmbutido.getDaoGenericoQueHerdaDeDaoAbstrato(DaoReceitasDeducoesPeriodoI200.class);
	}

	public IDaoReceitasDeducoesPeriodo getDaoComposicaoReceitasDeducoesPeriodoI300() {
		return (IDaoReceitasDeducoesPeriodo) this.fachadaBDEmbutido.getDaoGenericoQueHerdaDeDaoAbstrato(DaoReceitasDeducoesPeriodoI300.class);
	}

	public IDaoGerarBlocoI getDaoGerarBlocoI() {
		return (IDaoGerarBlocoI) this.fachadaBDEmbutido.getDaoGenericoQueHerdaDeDaoAbstrato(DaoGerarBlocoI.class);
	}
}
