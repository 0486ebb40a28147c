package br.info.free.agendamedica.customizado;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner com o nome do componente e os valores (keys) de cada posicao das opcoes.
 */
public class AgendaMedicaSpinner extends Spinner {

	private String nome;
	private String[] keys;

	public AgendaMedicaSpinner(Context context, AttributeSet atr) {
		super(context, atr);
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String[] getKeys() {
		return keys;
	}

	public void setKeys(String[] keys) {
		this.keys = keys;
	}
}
