// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.gerente;

import br.gov.tordetra.bdembutido.conexao.excecao.ExcecaoBanco;

import java.util.List;

/**
 * Controla o servidor de banco de dados do programa.
 */
public interface IGerenteBancoEmbutido {

	void iniciarSGBDComPorta(int porta) throws ExcecaoBanco;

	int getPortaBanco();

	List<String> getBancos() throws ExcecaoBanco;

	void apagarBanco(String nomeBanco) throws ExcecaoBanco;

	void encerrarSGBD() throws ExcecaoBanco;
}
