/*
 * Decides which external reference tables a bookkeeping file needs for validation and fetches them
 * from SistemaTabelas by package and table code. One shared instance holds two unrelated
 * collections: mapTabelas, filled entry by entry through inserir, read by getLista and emptied by
 * limpar; and listaTabelas, rebuilt from scratch by each getListaTabelasSugeridas call. The
 * suggestion path runs a fixed series of blocks, each asking the record DAO through
 * verificaExisteRegistro whether any row of certain record types exists, and if so adding the
 * linked tables through insereTabela. A table that cannot be found makes inserir throw a system
 * error, while insereTabela simply leaves it out.
 */
package br.gov.tordetra.sped.piscofinspva.infra.persistencia.tabelas;

import br.gov.tordetra.atualizartabela.excecao.Excecao;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.sped.piscofinspva.dominio.entidade.Escrituracao;
import br.gov.tordetra.sped.piscofinspva.infra.excecao.FabricaExcecao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.DescritorEscrituracao;
import br.gov.tordetra.vepxml.nucleo.descritorescrituracao.metadados.MetadadosRegistro;
import br.gov.tordetra.vepxml.nucleo.excecao.ExcecaoLeituraTabelaExterna;
import br.gov.tordetra.vepxml.persistencia.dao.registro.IRegistroDAO;
import br.gov.tordetra.vepxml.persistencia.excecao.ExcecaoAcessoPersistencia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe que controla as tabelas que sao utilizadas no processo de validacao.
 * Pode ser tabelas de NCM, CFOP ou qualquer tabela que eh utilizada na validacao,
 * de acordo com os registros que podem vir na EFD
 */
public class TabelasUtilizadasNaValidacao {
	
	/**
	 * Created on the first getSingleton call and never replaced, so every caller shares both
	 * collections below.
	 */
	private static TabelasUtilizadasNaValidacao singleton;

	public static synchronized TabelasUtilizadasNaValidacao getSingleton(){
		if (singleton == null) {
			singleton = new TabelasUtilizadasNaValidacao();
			// mapTabelas is assigned only here, after construction, so inserir, getLista and
			// limpar need an instance obtained through getSingleton.
			singleton.mapTabelas = new HashMap<String, Tabela>();
		}
		return singleton;
	}
	
	/**
	 * Result of the latest getListaTabelasSugeridas call; each call assigns a new list, so a list
	 * handed out earlier is not emptied or changed by later calls.
	 */
	private List<Tabela> listaTabelas = null;
	
	/**
	 * Tables added through inserir, keyed by table code followed by package code;
	 * getListaTabelasSugeridas never reads or writes it.
	 */
	private Map<String, Tabela> mapTabelas;
	
	/**
	 * Obtem a lista de tabelas utilizadas
	 * 
	 * @return lista de tabelas uttilizadas na validacao
	 */
	public List<Tabela> getLista(){
		// A fresh copy, so callers may change it without touching the map; its order follows
		// HashMap iteration, not insertion.
		return new ArrayList<Tabela>(mapTabelas.values());
	}
	
	/**
	 * metodo para limpar a lista de tabelas
	 */
	public void limpar(){
		// Only the map is emptied; listaTabelas from the last suggestion keeps its contents.
		mapTabelas.clear();
	}
	
	public void inserir(String codTabela, String codPacote){
		// Table code then package code, joined with no separator; for example, table T1 in package
		// P2 gives key T1P2.
		String key = codTabela+codPacote;
		// A key already present returns at once, without asking SistemaTabelas again.
		if (!mapTabelas.containsKey(key)){
			Tabela tabela = SistemaTabelas.getTabela(codPacote, codTabela);
			if (tabela==null){
				// An unknown pair is not stored: its codes are printed to standard output and a
				// system error built by FabricaExcecao is thrown, leaving the map unchanged.
				System.out.println(codPacote+""+codTabela);
				throw FabricaExcecao.getExcecaoErroSistema(new Excecao("### FAVOR ANEXAR A EFD AO MANTIS ###\nErro ao tentar recuperar tabela: "+ codPacote + " " + codTabela));
			} else {
				mapTabelas.put(key, tabela);
			}
		}
	}

	/**
	 * Obtem a lista de tabelas com base no DAO de registros
	 * 
	 * @param registroDAO
	 * @return lista de tabelas de acordo com os registros encontrados no DAO
	 * @throws ExcecaoAcessoPersistencia
	 */
	public List<Tabela> getListaTabelasSugeridas(Escrituracao escrituracao, IRegistroDAO registroDAO) throws ExcecaoAcessoPersistencia, ExcecaoLeituraTabelaExterna {
		// A new list per call, so the result reflects only this escrituracao and DAO; if the DAO
		// throws, the method stops and the partial list is not returned.
		listaTabelas = new ArrayList<Tabela>();
		// Each record code is turned into metadata through this descriptor; a code that yields
		// null metadata counts as absent in verificaExisteRegistro.
		DescritorEscrituracao descritor = escrituracao.getDescritor();

		// UfSiglaNome
		if(verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0000"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0140"))){
			
			// Conditions are joined with ||, so the DAO is queried in order only until the first
			// record type that has rows. For example, a file holding only 0000 rows gets
			// UfSiglaNome here and Municipios further down, and nothing else.
			insereTabela(EnumTabelasExternas.UfSiglaNome);
			
		}
		
		// Ajuste Ctb
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M110")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M220"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M510"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M620"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("P210"))){
			
			// insereTabela appends, so the order of these blocks decides the order of the returned
			// list.
			insereTabela(EnumTabelasExternas.AjusteContribuicaoCredito);
			
		}
		
		// Anp
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0206"))){
			
			insereTabela(EnumTabelasExternas.Anp);
			
		}

		// BaseCalculoCredito
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F205")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F210"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M105"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M505"))){
			
			// A later block on M105 or M505 can reach BaseCalculoCredito again; since it is
			// already listed, it keeps this position.
			insereTabela(EnumTabelasExternas.BaseCalculoCredito);
			
		}

		// ModeloDocumento
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C490"))){
			
			insereTabela(EnumTabelasExternas.ModeloDocumento);
			
		}

		// Cfop
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C170")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C181"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C185"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C191"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C195"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C491"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C495"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D200"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D300"))){
			
			// C170 alone triggers this block and also CstCofins, CstPis, CstIcms, CstIpi and
			// CodEnq below, each with its own count query.
			insereTabela(EnumTabelasExternas.Cfop);
			
		}
		
		// ClassificacaoItem
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D601")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D605"))){
			
			insereTabela(EnumTabelasExternas.ClassificacaoItem);
			
		}
		
		// Consumo
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C600")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D600"))){
			
			// One condition adds all four consumption tables together, in this order.
			insereTabela(EnumTabelasExternas.ConsumoAgua);
			insereTabela(EnumTabelasExternas.ConsumoEnergia);
			insereTabela(EnumTabelasExternas.ConsumoGas);
			insereTabela(EnumTabelasExternas.ConsumoTelecom);
			
		}
		
		// Contribuicao Social Apurada
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M210")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M230"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M610"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M630"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1200"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1600"))){
			
			// A later block also reaches ContribuicaoSocialApurada; M300 or M700 rows alone add it
			// there, at the end of the list, instead of here.
			insereTabela(EnumTabelasExternas.ContribuicaoSocialApurada);
			
		}
		
		// CstCofins  
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1610")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("A170"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C170"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C185"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C195"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C385"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C396"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C485"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C495"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C505"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C605"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D105"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D205"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D300"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D350"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D505"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D605"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F100"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F120"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F130"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F150"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F150"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F205"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F210"))){
			
			insereTabela(EnumTabelasExternas.CstCofins);
			
		}
		
		// CstPis
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1210")) 
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("A170"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C170"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C181"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C191"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C381"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C385"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C396"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C481"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C485"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C491"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C501"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C601"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D101"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D201"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D300"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D350"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D500"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D501"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D601"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F100"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F120"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F130"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F150"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F150"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F205"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F210"))
			|| verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M105"))){
			
			insereTabela(EnumTabelasExternas.CstPis);
			
		}
		
		// CstIcms
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C170"))){
			
			insereTabela(EnumTabelasExternas.CstIcms);
			
		}

		// CstIpi
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C170"))){
			
			insereTabela(EnumTabelasExternas.CstIpi);
			
		}

		// CodEnq
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C170"))){
			
			insereTabela(EnumTabelasExternas.CodEnq);
			
		}

		// CfopDevolucao
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C191"))
		        || verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C195"))){
			
			insereTabela(EnumTabelasExternas.CfopDevolucao);
			
		}

		// GeneroItem
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0200"))){
			
			// 0200 rows also trigger the Servico block below.
			insereTabela(EnumTabelasExternas.GeneroItem);
			
		}

		// DeducoesExclusoes
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("I200"))){
			
			insereTabela(EnumTabelasExternas.DeducoesExclusoes);
			
		}
		
		// Municipios
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0000")) || 
				verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0100")) ||
				
				verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0140")) ||
				verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0150")) ||
				
				verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("C600")) || 
				verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D600"))
				){
			
			// Municipios shares 0000 and 0140 with the UfSiglaNome block and 0150 with Paises, so
			// these tables usually appear together.
			insereTabela(EnumTabelasExternas.Municipios);
			
		}
		
		// Paises		
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0150"))){
			
			insereTabela(EnumTabelasExternas.Paises);
			
		}
		
		// Tabelas NCM
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M410")) || verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M810"))){
			// M410 or M810 rows add all nine NCM rate tables at once, in this order.
			insereTabela(EnumTabelasExternas.NcmAliqAgroFrigo);
			insereTabela(EnumTabelasExternas.NcmAliqMonoDifer);
			insereTabela(EnumTabelasExternas.NcmAliqSt);
			insereTabela(EnumTabelasExternas.NcmAliqMonoUnid);
			insereTabela(EnumTabelasExternas.NcmAliqOutrosDifer);
			insereTabela(EnumTabelasExternas.NcmAliqZero);
			insereTabela(EnumTabelasExternas.NcmAliqComIsencao);
			insereTabela(EnumTabelasExternas.NcmAliqSemIncidencia);
			insereTabela(EnumTabelasExternas.NcmAliqComSuspencao);
		}

		// Servico
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("0200")) ){ //TODO verificar se 0200 estara' contido nesta tabela
			insereTabela(EnumTabelasExternas.Servico);
		}
		
		// TipoCredito
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1100")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1220")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1500")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("1620")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("F800")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M100")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M230")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M500")) ||
		    verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M630"))){

			insereTabela(EnumTabelasExternas.TipoCredito);
			
		}

		// TipoCte
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("D100")) ){
			insereTabela(EnumTabelasExternas.TipoCte);
		}
		
		// CodAtivContribRecBruta
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("P100")) ){
			// P100 drives two tables through two separate blocks, each running its own count
			// query.
			insereTabela(EnumTabelasExternas.CodAtivContribRecBruta);
		}
		
		// CodDetalhamento
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("P100")) ){
			insereTabela(EnumTabelasExternas.CodDetalhamento);
		}
		
		// BaseCalculoCredito
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M105")) || verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M505"))){
		    // Both triggers also appear in the earlier BaseCalculoCredito block, so the table is
		    // already listed whenever this runs and the contains check in insereTabela keeps a
		    // single entry.
		    insereTabela(EnumTabelasExternas.BaseCalculoCredito);
		}
		
		// ContribuicaoSocialApurada
		if (verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M210")) || verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M300")) || verificaExisteRegistro(registroDAO, descritor.getMetadadosRegistro("M700"))){
			// When reached through M300 or M700 alone, this appends ContribuicaoSocialApurada
			// last; with M210 the earlier block has already placed it.
			insereTabela(EnumTabelasExternas.ContribuicaoSocialApurada);
		}
		
		// The field itself is returned, not a copy, and it stays referenced here until the next
		// call replaces it.
		return listaTabelas;
	}

	private void insereTabela(EnumTabelasExternas tabelaEnum){
		// Translates the enum entry into its package code and table code; the argument order,
		// package first, is the reverse of inserir.
		insereTabela(tabelaEnum.getPacote().getCod(), tabelaEnum.getCod());
	}

	private void insereTabela(String codPacote, String codTabela){
		// Unlike inserir, a lookup that yields null raises no error here.
		Tabela tabela = SistemaTabelas.getTabela(codPacote, codTabela);
		// Duplicates are found with List.contains, that is Tabela.equals, so a table reached by
		// several blocks is listed once. A table missing from SistemaTabelas is not listed.
		if (tabela != null && !listaTabelas.contains(tabela)){
			listaTabelas.add(tabela);
		}
	}
	
	/**
	 * True only when the metadata is non-null and the DAO counts more than zero rows. Null
	 * metadata gives false; a persistence error is printed and passed on to the caller.
	 */
	private boolean verificaExisteRegistro(IRegistroDAO dao, MetadadosRegistro registro) throws ExcecaoAcessoPersistencia {
		
		boolean res = false;
		try {
		    if (registro == null){
		        return res;
		    }
		    // Only whether the count is above zero matters; the number itself is discarded.
		    res = (dao.selecionarQuantidade(registro) > 0L);
		} catch (ExcecaoAcessoPersistencia e) {
			e.printStackTrace();
			throw e;
		}
		
		return res;
	}
	
}
