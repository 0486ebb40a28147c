/*
 * Holds an ordered, nestable list of child components plus a width kept as numeric text, built
 * either directly or through the nested Construtor. Both add paths accept only ComponenteImpl or
 * Divisao children. Both width paths share larguraEhValida, so a Divisao obeys the same rules
 * whichever way it was made. Equality and hash cover the children and the width but not the type
 * tag.
 */
package br.info.free.agendamedica.componente;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Divisao implements Componente {

	private static final String COMPONENTE = "Componente ";

	private static final String NAO_EH_VALIDO = " n\u00c3\u00a3o \u00c3\u00a9 v\u00c3\u00a1lido.";

	String largura;

	String TIPO = "divisao";

	List<Componente> componentes = new ArrayList<Componente>();

	public List<Componente> getComponentes() {
		// Read-only view backed by the live list, so later add and remove calls show through it.
		return Collections.unmodifiableList(componentes);
	}

	public void add(Componente componente) {
		// A null argument fails both instanceof tests and then throws NullPointerException from
		// toString, not IllegalArgumentException.
		if (componente instanceof ComponenteImpl || componente instanceof Divisao) {
			this.componentes.add(componente);
		} else {
			throw new IllegalArgumentException(COMPONENTE + componente.toString() + NAO_EH_VALIDO);
		}
	}

	public void remove(Componente componente) {
		this.componentes.remove(componente);
	}

	public String getTIPO() {
		return TIPO;
	}

	public String getLargura() {
		return largura;
	}

	public void setLargura(String novaLargura) {
		if (larguraEhValida(novaLargura)) {
			this.largura = novaLargura;
		} else {
			throw new IllegalArgumentException("Argumento informado para a largura \u00c3\u00a9 inv\u00c3\u00a1lido.");
		}
	}

	/**
	 * The text only has to parse as a float and is stored unparsed: "12.5" passes and "50%" is
	 * rejected. A null makes parseFloat throw NullPointerException, which is not caught here.
	 */
	private static boolean larguraEhValida(String largura) {
		boolean valido = false;

		try {
			Float.parseFloat(largura);
			valido = true;
		} catch (NumberFormatException e) {
		}

		return valido;
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = 1;
		// Worked example: an empty ArrayList hashes to 1, so no children gives 31*1+1 = 32, then a
		// null width gives 31*32+0 = 992.
		result = prime * result + ((this.componentes == null) ? 0 : this.componentes.hashCode());
		result = prime * result + ((this.largura == null) ? 0 : this.largura.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean igual = true;
		if (this == obj) {
			igual = true;
		} else if (obj == null) {
			igual = false;
		} else if (!(obj instanceof Divisao)) {
			igual = false;
		} else {
			final Divisao other = (Divisao) obj;
			// List.equals compares children in order, so the same children added in another order
			// are not equal.
			if (this.componentes == null) {
				if (other.componentes != null) {
					igual = false;
				}
			} else if (!this.componentes.equals(other.componentes)) {
				igual = false;
			}
			if (this.largura == null) {
				if (other.largura != null) {
					igual = false;
				}
			} else if (!this.largura.equals(other.largura)) {
				igual = false;
			}
		}

		return igual;
	}

	public static class Construtor implements Montavel<Divisao> {

		String largura;

		List<Componente> componentes = new ArrayList<Componente>();

		@Override
		public Divisao montar() {
			Divisao divisao = new Divisao();
			// The built division gets its own copy of the builder's list.
			divisao.componentes = new ArrayList<Componente>(this.componentes);
			divisao.largura = this.largura;

			return divisao;
		}

		public Construtor add(Componente componente) {
			if (componente instanceof ComponenteImpl || componente instanceof Divisao) {
				this.componentes.add(componente);

			} else {
				throw new IllegalArgumentException(COMPONENTE + componente.toString() + NAO_EH_VALIDO);
			}

			return this;
		}

		public Construtor comLargura(String novaLargura) {
			if (larguraEhValida(novaLargura)) {
				this.largura = novaLargura;
			} else {
				throw new IllegalArgumentException("Argumento informado para a largura \u00c3\u00a9 inv\u00c3\u00a1lido.");
			}

			return this;
		}

	}
}
