/*
 * Holds a two-state input whose value must match one of two configurable strings, "0" and "1" by
 * default. It also carries a click listener and a jaChecado flag. setValor checks the value
 * against the current pair, so set the pair before the value. The nested builder collects the
 * shared component settings and these extras, and montar copies them into a new instance with its
 * own copy of the pair.
 */
package br.info.free.agendamedica.componente;

import android.view.View;

import java.security.InvalidParameterException;
import java.util.Arrays;

/**
 * Entrada que alterna entre dois valores possíveis: marcado e desmarcado.
 */
public class Comutador extends Entrada {

	String TIPO = "comutador";
	/**
	 * Index 0 is the value for the marked state and index 1 the value for the unmarked state, as
	 * setValoresPossiveis assigns them.
	 */
	String[] valoresPossiveis = new String[]{"0", "1"};
	View.OnClickListener listener;
	private boolean jaChecado = false;
	
	@Override
	public String getTIPO() {
		return TIPO;
	}
	
	/**
	 * Aceita somente um dos valores possíveis; caso contrário, dispara
	 * uma exceção.
	 */
	@Override
	public void setValor(String valor) {
		// Checks against the current pair. After setValoresPossiveis("S", "N") only "S" or "N"
		// pass, and "1" or null throws InvalidParameterException, which is an
		// IllegalArgumentException.
		if (valor == null || (!valoresPossiveis[0].equals(valor) && !valoresPossiveis[1].equals(valor)))
			throw new InvalidParameterException("Para o comutador s\u00c3\u00b3 s\u00c3\u00a3o permitidos valores "+valoresPossiveis[0]+" ou "+valoresPossiveis[1]);
		this.valor = valor;
	}
	/**
	 * Define o valor atribuido para cada estado.
	 * 
	 * @param valorDoMarcado é o valor caso o botão esteja marcado.
	 * @param valorDoDesmarcado é o valor caso o botão não esteja marcado.
	 */
	public void setValoresPossiveis(String valorDoMarcado, String valorDoDesmarcado) {
		// Overwrites the existing array in place, so anyone holding the array from
		// getValoresPossiveis sees the new pair. A valor already stored is not checked again.
		valoresPossiveis[0] = valorDoMarcado;
		valoresPossiveis[1] = valorDoDesmarcado;
	}
	
	public String[] getValoresPossiveis() {
		// Returns the internal array itself, so writing into it changes this comutador's accepted
		// values and its hash.
		return valoresPossiveis;
	}
	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Arrays.hashCode hashes the contents, which matches the content comparison by
		// Arrays.equals in equals.
		result = prime * result + Arrays.hashCode(valoresPossiveis);
		return result;
	}
	

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Entrada's equality runs first; the pair is compared only if that passes.
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof Comutador))
			return false;
		Comutador other = (Comutador) obj;
		if (!Arrays.equals(valoresPossiveis, other.valoresPossiveis))
			return false;
		return true;
	}

	public View.OnClickListener getListener() {
		return listener;
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public static class Construtor extends Entrada.Construtor<Comutador.Construtor> implements Montavel<Comutador> {
		private String[] valoresPossiveis = new String[]{"0", "1"};
		private View.OnClickListener listener;
		private boolean jaChecado;
		
		public Construtor() {
		}
		
		@Override
		public Comutador montar() {
			Comutador comutador = new Comutador();
			comutador.nome = nome;
			comutador.visivel = visivel;
			comutador.transparencia = transparencia;
			comutador.dicaAcessibilidade = dicaAcessibilidade;
			comutador.acao = acao;
			comutador.evento = evento;
			comutador.cor = cor;
			comutador.corDoTexto = corDoTexto;
			comutador.valor = valor;
			comutador.textoInformativo = textoInformativo;
			comutador.mensagemObrigatorio = mensagemObrigatorio;
			comutador.ativo = ativo;
			// Each comutador gets its own copy of the builder's array.
			comutador.valoresPossiveis = valoresPossiveis.clone();
			comutador.tamanhoDoTexto = tamanhoDoTexto;
			comutador.listener = listener;
			comutador.setJaChecado(jaChecado);
			return comutador;
		}
		
		/**
		 * Writes into the builder's own array. montar clones it, so a builder reused after montar
		 * leaves earlier comutadores unchanged.
		 */
		public Construtor comValoresPossiveis(String valor1, String valor2) {
			this.valoresPossiveis[0] = valor1;
			this.valoresPossiveis[1] = valor2;
			return this;
		}
		
		public Construtor comListener(View.OnClickListener listener) {
			this.listener = listener;
			return this;
		}
		
		public Construtor jaChecado(boolean novoJaChecado) {
			this.jaChecado = novoJaChecado;
			return this;
		}
	}

	public boolean jaChecado() {
		return jaChecado;
	}

	public void setJaChecado(boolean jaChecado) {
		this.jaChecado = jaChecado;
	}
}
