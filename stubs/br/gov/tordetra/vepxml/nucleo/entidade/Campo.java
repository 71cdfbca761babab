// Stand-in for the validation framework (vepxml), a host program: written from its callers.
package br.gov.tordetra.vepxml.nucleo.entidade;

/**
 * Campo de um registro: nome do leiaute e valor em texto.
 */
public class Campo {

	private final String nome;
	private String valor;

	public Campo(String nome, String valor) {
		this.nome = nome;
		this.valor = valor;
	}

	public static boolean verificaVazio(String valor) {
		return valor == null || valor.trim().isEmpty();
	}

	public String getNome() {
		return nome;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
