// Stand-in for the maker's common library (comum): written from its callers.
package br.gov.tordetra.comum.swing.exibirmensagem;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Mostra mensagens ao usuario; sem tela, escreve a mensagem na saida de erro.
 */
public final class ExibirMensagem {

	private static final ExibirMensagem INSTANCIA = new ExibirMensagem();

	private ExibirMensagem() {
	}

	public static ExibirMensagem obterUnicaInstancia() {
		return INSTANCIA;
	}

	public void exibirMensagemErro(String mensagem) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println("ERRO: " + mensagem);
		} else {
			JOptionPane.showMessageDialog(null, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
}
