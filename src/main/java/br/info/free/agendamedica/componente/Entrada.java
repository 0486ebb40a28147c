/*
 * Base for input components that adds to ComponenteImpl a current value, an informative text, an
 * active flag that starts true and a required-field message. Its nested Construtor is a self-typed
 * builder: every setter returns this cast to T, including the overrides of inherited setters. A
 * chain started on a subclass builder therefore keeps that builder's own methods available.
 * Equality and hash extend the superclass ones with the message, the informative text and the
 * value; the active flag takes part in neither.
 */
package br.info.free.agendamedica.componente;

import java.util.List;

abstract class Entrada extends ComponenteImpl {

	String valor;
	String textoInformativo;
	boolean ativo = true;
	String mensagemObrigatorio;

	public void setValor(String novoValor) {
		// Null is stored as an empty string, so after this call getValor never returns null; a
		// fresh instance still holds null until the first call.
		if (novoValor == null) {
			this.valor = "";
		} else {
			this.valor = novoValor;
		}
	}

	public String getValor() {
		return this.valor;
	}

	public String getTextoInformativo() {
		return textoInformativo;
	}

	public void setTextoInformativo(String novoTextoInformativo) {
		this.textoInformativo = novoTextoInformativo;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean novoAtivo) {
		this.ativo = novoAtivo;
	}

	public String getMensagemObrigatorio() {
		return mensagemObrigatorio;
	}

	public void setMensagemObrigatorio(String novaMensagemObrigatorio) {
		this.mensagemObrigatorio = novaMensagemObrigatorio;
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + ((this.mensagemObrigatorio == null) ? 0 : this.mensagemObrigatorio.hashCode());
		result = prime * result + ((this.textoInformativo == null) ? 0 : this.textoInformativo.hashCode());
		result = prime * result + ((this.valor == null) ? 0 : this.valor.hashCode());

		return result;

	}

	@Override
	public boolean equals(Object obj) {
		// Checks run from identity to super.equals to the type test, so a false superclass
		// comparison decides before any field here is read.
		boolean igual = true;
		if (this == obj)
			igual = true;
		else if (!super.equals(obj))
			igual = false;
		else if (!(obj instanceof Entrada))
			igual = false;
		else {
			Entrada other = (Entrada) obj;
			if (this.mensagemObrigatorio == null) {
				if (other.mensagemObrigatorio != null) {
					return false;
				}
			} else if (!this.mensagemObrigatorio.equals(other.mensagemObrigatorio))
				return false;
			if (this.textoInformativo == null) {
				if (other.textoInformativo != null) {
					return false;
				}
			} else if (!this.textoInformativo.equals(other.textoInformativo))
				return false;
			// Null and an empty string differ here, so an instance never given a value does not
			// equal one that went through setValor(null).
			if (this.valor == null) {
				if (other.valor != null)
					igual = false;
			} else if (!this.valor.equals(other.valor))
				igual = false;
		}

		return igual;
	}

	/**
	 * T is the concrete builder type; the casts to T are unchecked and hold only when a subclass
	 * names itself, as Icone.Construtor and ListaDeSelecao.Construtor do.
	 */
	public static abstract class Construtor<T extends Construtor<?>> extends ComponenteImpl.Construtor<Construtor<?>> {

		String valor;

		String textoInformativo;

		boolean ativo = true;

		String mensagemObrigatorio;

		@SuppressWarnings("unchecked")
		public T comValor(String novoValor) {
			if (novoValor == null) {
				this.valor = "";
			} else {
				this.valor = novoValor;
			}

			return (T) this;
		}

		@SuppressWarnings("unchecked")
		public T comTextoInformativo(String novoTextoInformativo) {
			this.textoInformativo = novoTextoInformativo;

			return (T) this;
		}

		@SuppressWarnings("unchecked")
		public T comAtivo(boolean novoAtivo) {
			this.ativo = novoAtivo;

			return (T) this;
		}

		@SuppressWarnings("unchecked")
		public T comMensagemObrigatorio(String novaMensagemObrigatorio) {
			this.mensagemObrigatorio = novaMensagemObrigatorio;

			return (T) this;
		}

		/**
		 * Overridden to return T, so a chain such as comNome(...).comValor(...) keeps compiling on
		 * a subclass builder.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public T comNome(String nome) {
			this.nome = nome;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comVisivel(boolean visivel) {
			this.visivel = visivel;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comTransparencia(String transparencia) {
			this.transparencia = transparencia;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comLargura(String largura) {
			this.largura = largura;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comAltura(String altura) {
			this.altura = altura;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comX(String novaPosicaoX) {
			this.posicaoX = novaPosicaoX;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comY(String novaPosicaoY) {
			this.posicaoY = novaPosicaoY;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comDicaAcessibilidade(String dicaAcessibilidade) {
			this.dicaAcessibilidade = dicaAcessibilidade;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comAcao(String acao) {
			this.acao = acao;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comEvento(String evento) {
			this.evento = evento;
			return (T) this;
		}

		/**
		 * The list is turned into the single evento string by ComponentesUtil, so this and
		 * comEvento(String) write the same field and the later call wins.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public T comEvento(List<String> eventos) {
			this.evento = ComponentesUtil.montaStringDeEventos(eventos);
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comCor(String cor) {
			this.cor = cor;
			return (T) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T comCorDoTexto(String corDoTexto) {
			this.corDoTexto = corDoTexto;
			return (T) this;
		}

	}

}
