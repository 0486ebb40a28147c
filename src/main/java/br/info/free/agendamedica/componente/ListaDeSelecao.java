/*
 * Selection-list input built on Entrada: it holds an ordered list of Opcao entries and an Android
 * item-selected listener that is only stored and returned here. Options arrive as objects, as
 * value and text pairs, or as two-element arrays. The builder copies every base and Entrada field
 * and takes its own copy of the options. Equality and hash add the options to the Entrada ones,
 * but not the listener.
 */
package br.info.free.agendamedica.componente;

import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListaDeSelecao extends Entrada {

	String TIPO = "listaDeSelecao";

	List<Opcao> opcoes = new ArrayList<Opcao>();

	private AdapterView.OnItemSelectedListener listener;

	@Override
	public String getTIPO() {
		return TIPO;
	}

	public void add(Opcao opcao) {
		this.opcoes.add(opcao);
	}

	public void add(String valor, String texto) {
		this.add(new Opcao.Construtor().comValor(valor).comTexto(texto).montar());
	}

	public void add(String[] opcaoDeData) {
		// Element 0 becomes the value and element 1 the text; extra elements are ignored, and a
		// shorter array throws ArrayIndexOutOfBoundsException.
		this.add(new Opcao.Construtor().comValor(opcaoDeData[0]).comTexto(opcaoDeData[1]).montar());

	}

	public void remove(Opcao opcao) {
		// Removes only the first option equal to the argument under Opcao.equals; an absent option
		// leaves the list unchanged.
		this.opcoes.remove(opcao);
	}

	public List<Opcao> getOpcoes() {
		// Read-only view over the live list, so later add and remove calls show through it.
		return Collections.unmodifiableList(opcoes);
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + ((this.opcoes == null) ? 0 : this.opcoes.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean igual = true;
		if (this == obj)
			igual = true;
		else if (!super.equals(obj))
			igual = false;
		else if (!(obj instanceof ListaDeSelecao))
			igual = false;
		else {
			final ListaDeSelecao other = (ListaDeSelecao) obj;
			if (this.opcoes == null) {
				if (other.opcoes != null) {
					igual = false;
				}
			} else if (!this.opcoes.equals(other.opcoes)) {
				igual = false;
			}
		}

		return igual;
	}

	public AdapterView.OnItemSelectedListener getListener() {
		return listener;
	}

	public void setListener(AdapterView.OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public static class Construtor extends Entrada.Construtor<Construtor> implements Montavel<ListaDeSelecao> {

		List<Opcao> opcoes = new ArrayList<Opcao>();
		AdapterView.OnItemSelectedListener listener;

		@Override
		public ListaDeSelecao montar() {
			ListaDeSelecao listaDeSelecao = new ListaDeSelecao();
			listaDeSelecao.nome = this.nome;
			listaDeSelecao.visivel = this.visivel;
			listaDeSelecao.transparencia = this.transparencia;
			listaDeSelecao.dicaAcessibilidade = this.dicaAcessibilidade;
			listaDeSelecao.acao = this.acao;
			listaDeSelecao.evento = this.evento;
			listaDeSelecao.cor = this.cor;
			listaDeSelecao.corDoTexto = this.corDoTexto;
			listaDeSelecao.tamanhoDoTexto = this.tamanhoDoTexto;
			listaDeSelecao.valor = this.valor;
			listaDeSelecao.mensagemObrigatorio = this.mensagemObrigatorio;
			listaDeSelecao.textoInformativo = this.textoInformativo;
			listaDeSelecao.ativo = this.ativo;
			// Shares the builder's listener; the list is a copy, so later builder add calls leave
			// this list as it is.
			listaDeSelecao.opcoes = new ArrayList<Opcao>(this.opcoes);
			listaDeSelecao.listener = this.listener;

			return listaDeSelecao;
		}

		public Construtor add(Opcao opcao) {
			this.opcoes.add(opcao);

			return this;
		}

		public Construtor add(String valor, String texto) {
			// The builder has no array overload; pairs go through Opcao's builder exactly as in
			// the instance method.
			this.opcoes.add(new Opcao.Construtor().comValor(valor).comTexto(texto).montar());

			return this;
		}

		public Construtor comListener(AdapterView.OnItemSelectedListener novoListener) {
			this.listener = novoListener;

			return this;
		}

	}

}
