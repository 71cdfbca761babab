// Stand-in for the embedded database library (bdembutido): written from its callers.
package br.gov.tordetra.bdembutido.querydinamica.ordenacao;

/**
 * Coluna e sentido de uma ordenacao.
 */
public class ParametrosOrdenacao {

	private EnumOrdenacaoConsulta ordenacao = EnumOrdenacaoConsulta.ASCENDENTE;
	private String parametroFuncaoOrdenacao;

	public EnumOrdenacaoConsulta getOrdenacao() {
		return ordenacao;
	}

	public void setOrdenacao(EnumOrdenacaoConsulta ordenacao) {
		this.ordenacao = ordenacao;
	}

	public String getParametroFuncaoOrdenacao() {
		return parametroFuncaoOrdenacao;
	}

	public void setParametroFuncaoOrdenacao(String parametroFuncaoOrdenacao) {
		this.parametroFuncaoOrdenacao = parametroFuncaoOrdenacao;
	}
}
