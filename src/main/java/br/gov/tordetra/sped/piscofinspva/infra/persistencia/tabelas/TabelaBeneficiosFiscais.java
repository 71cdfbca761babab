/*
 * A singleton external table for fiscal benefits, backed by its own DAO. It adds no loading logic
 * and only declares four extra field names, which callers read through getNomesOutrosCampos.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.sped.piscofinspva.infra.persistencia.PersistenciaPVA;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabelaBeneficiosFiscais extends TabelaExterna {

	private static TabelaBeneficiosFiscais singleton;
	/**
	 * Static and shared. Because the constructor is private and getSingleton fills this list
	 * before building, every instance sees the four names.
	 */
	private static List<String> outrosCampos = new ArrayList<String>();

	@Override
	public List<String> getNomesOutrosCampos() {
		// Returns a read-only view of the shared list, so callers cannot add or remove names.
		return Collections.unmodifiableList(outrosCampos);
	}

	public static synchronized TabelaBeneficiosFiscais getSingleton() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		if (singleton == null) {
			// The names are added only in the first-call branch, before construction. The list is
			// emptied first, so after a failed construction each one still appears once.
			outrosCampos.clear();
			outrosCampos.add("cst_pis");
			outrosCampos.add("cst_cofins");
			outrosCampos.add("nat_rec");
			outrosCampos.add("inf_comp");

			singleton = new TabelaBeneficiosFiscais();
		}
		return singleton;
	}

	private TabelaBeneficiosFiscais() throws ExcecaoLeituraTabelaExterna, ExcecaoAcessoPersistencia {
		super(PersistenciaPVA.getSingleton().getFabricaDaoTabelas().getDaoBeneficiosFiscais());
	}

	public String getCodigoMensagem() {
		return "MSG_EXISTE_BENEFICIO_FISCAL";
	}

	@Override
	protected EnumTabelasExternas getEnumTabela() {
		return EnumTabelasExternas.BeneficiosFiscais;
	}





}
