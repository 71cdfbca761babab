package br.gov.tordetra.sped.piscofinspva.infra.persistencia.leitor;

import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.EnumTipoObrigatoriedadeRegistro;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosObrigatoriedade;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.nucleo.entidade.Registro;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeitorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoRegistroCorrompido;
import br.gov.tordetra.vepxml.nucleo.fabricaobjetos.ioc.FabricaObjetosVep;
import br.gov.tordetra.vepxml.nucleo.sessao.SessaoVep;
import br.gov.tordetra.vepxml.persistencia.IPersistencia;
import br.gov.tordetra.vepxml.persistencia.leitorescrituracao.LeitorEscrituracaoDaPersistenciaDefault;
import br.gov.tordetra.vepxml.validador.controles.IObrigatoriedade;

/**
 * Leitor de escrituração que armazena o registro 0110 na sessão e omite os
 * registros facultativos que não devem existir, ajustando os totalizadores
 * do bloco 9.
 */
public class LeitorEscrituracaoDaPersistenciaPisCofins extends LeitorEscrituracaoDaPersistenciaDefault {

	/**
	 * Count of records skipped so far. The 9999 total is lowered by this count.
	 */
	private int quantidadeExclusoes = 0;

	/**
	 * Count of distinct record types skipped so far, one 9900 line each. The 9900, 9990 and 9999
	 * totals are lowered by this count.
	 */
	private int quantidadeTiposExcluidos = 0;
	
	private FabricaObjetosVep fabricaObjetos;
	
	/**
	 * Ids of the skipped record types, separated by commas. Used to drop their 9900 entries.
	 */
	private StringBuilder registrosExcluidos = new StringBuilder();

	public LeitorEscrituracaoDaPersistenciaPisCofins(
			IPersistencia persistencia, DescritorEscrituracao descritor, 
			FabricaObjetosVep fabricaObjetos)
					throws ExcecaoLeitorEscrituracao {
		super(persistencia, descritor);
		this.fabricaObjetos = fabricaObjetos;
	}

	@Override
	public Registro getProximoRegistroSemDispararObservadores()
			throws ExcecaoLeitorEscrituracao, ExcecaoRegistroCorrompido {
		Registro registro = super.getProximoRegistroSemDispararObservadores();
		// Only real records with metadata are inspected. Anything else is returned unchanged.
		if (registro.isRegistro() && registro.getMetadadosRegistro() != null) {
			String id = registro.getMetadadosRegistro().getId();
			int quantidadeLinhas = 0;
			// Stored in the session under the key Registro0110 so it can be fetched from there.
			if (id.equals("0110")) {
				SessaoVep sessao = (SessaoVep)fabricaObjetos.getInstancia(SessaoVep.class);
				sessao.putObjetoNaSessao("Registro0110", registro);
			} else if (id.equals("9900") && quantidadeExclusoes > 0) {
				// The 9900 entry for REG_BLC 9900 counts the 9900 lines. It is lowered by one for
				// each skipped record type, e.g. 20 with 2 skipped types becomes 18.
				if (registro.getCampo("REG_BLC").getValor().equals("9900")) {
					quantidadeLinhas = Integer.parseInt(registro.getCampo("QTD_REG_BLC").getValor()) - quantidadeTiposExcluidos;
					registro.getCampo("QTD_REG_BLC").setValor(String.valueOf(quantidadeLinhas));
				} else {
					// ignora os registros 9900 relativos aos registros excluidos
					while (registrosExcluidos.toString().contains(registro.getCampo("REG_BLC").getValor())) {
						registro = super.getProximoRegistroSemDispararObservadores();
					}
				}
			} else if (id.equals("9990") && quantidadeExclusoes > 0) {
				// Block 9 loses one 9900 line for each skipped record type.
				quantidadeLinhas = Integer.parseInt(registro.getCampo("QTD_LIN_9").getValor()) - quantidadeTiposExcluidos;
				registro.getCampo("QTD_LIN_9").setValor(String.valueOf(quantidadeLinhas));
			} else if (id.equals("9999") && quantidadeExclusoes > 0) {
				// The file total loses the skipped records and the 9900 line of each skipped type. For
				// example, 3 skips of 2 types turn 500 into 495.
				quantidadeLinhas = Integer.parseInt(registro.getCampo("QTD_LIN").getValor()) - quantidadeExclusoes - quantidadeTiposExcluidos;
				registro.getCampo("QTD_LIN").setValor(String.valueOf(quantidadeLinhas));
			} else {
				MetadadosRegistro metadados = registro.getMetadadosRegistro();
				// Keeps reading past records whose facultative class says they must not exist. It
				// stops at the first record that may exist or that is not FACULTATIVO_COM_CLASSE,
				// and returns that record.
				while (metadados.getTipoObrigatoriedade() == EnumTipoObrigatoriedadeRegistro.FACULTATIVO_COM_CLASSE) {
					MetadadosObrigatoriedade metadadosObrigatoriedade = metadados.getMetadadoObrigatoriedade();
					IObrigatoriedade obrigatoriedade = (IObrigatoriedade)fabricaObjetos.
							getInstancia(metadadosObrigatoriedade);
					if (obrigatoriedade.getObrigatoriedade(registro, metadados, null) != EnumTipoObrigatoriedadeRegistro.NAO_DEVE_EXISTIR) {
						break;
					} else {
						if (registrosExcluidos.indexOf(metadados.getId() + ",") < 0) {
							registrosExcluidos.append(metadados.getId()).append(',');
							quantidadeTiposExcluidos++;
						}
						quantidadeExclusoes++;
					}
					registro = super.getProximoRegistroSemDispararObservadores();
					metadados = registro.getMetadadosRegistro();
				}
			}
		}
		return registro;
	}
	
}
