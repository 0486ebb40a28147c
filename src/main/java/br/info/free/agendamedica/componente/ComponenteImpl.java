/*
 * Holds the display attributes that components share: name, visibility, transparency,
 * accessibility hint, action, event, colors and text size. Each has a getter and setter, and each
 * subclass supplies getTIPO. An event can be given as one string or as a list, which
 * ComponentesUtil joins into one semicolon-terminated string. Equality and hashing cover seven
 * string attributes, so visibility and text size leave them unchanged. The nested generic builder
 * keeps the same attributes plus width, height and position strings, which subclass builders read
 * when they fill their instances.
 */
package br.info.free.agendamedica.componente;

import java.util.List;

abstract class ComponenteImpl implements Componente {
	
	String dicaAcessibilidade;
	String acao;
	String evento;
	String cor;
	String corDoTexto;
	TamanhosDeTexto tamanhoDoTexto;
	String nome;
	/**
	 * Starts true, so a component shows unless it is turned off. The builder's default at the same
	 * field matches this.
	 */
	boolean visivel = true;
	String transparencia;
	
	/**
	 * Retorna o nome do componente visual.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Define o nome do componente visual.
	 * @param novoNome
	 */
	public void setNome(String novoNome) {
		this.nome = novoNome;
	}

	/**
	 * Informa se o componente pode aparecer ou não visualmente.
	 */
	public boolean isVisivel() {
		return visivel;
	}

	/**
	 * Informa para o dispositivo se o componente aparecerá ou
	 * não visualmente.
	 * @param novoVisivel
	 */
	public void setVisivel(boolean novoVisivel) {
		this.visivel = novoVisivel;
	}

	/**
     * @return O valor da transparencia do componente.
     */
	public String getTransparencia() {
		return transparencia;
	}

	public void setTransparencia(String novaTransparencia) {
		this.transparencia = novaTransparencia;
	}

	/**
	 * Dica de acessibilidade para leitura por pessoas cegas.
	 * @return Dica infomativa sobre o componente.
	 */
	public String getDicaAcessibilidade() {
		return dicaAcessibilidade;
	}

	public void setDicaAcessibilidade(String novaDicaAcessibilidade) {
		this.dicaAcessibilidade = novaDicaAcessibilidade;
	}

	public String getAcao() {
		return acao;
	}

	public void setAcao(String novaAcao) {
		this.acao = novaAcao;
	}

	public String getEvento() {
		return evento;
	}

	public void setEvento(String novoEvento) {
		this.evento = novoEvento;
	}

	/**
	 * Replaces any earlier event. ["abrir", "fechar"] is stored as "abrir;fechar;", an empty list
	 * stores "", and a null list throws NullPointerException in the join loop.
	 */
	public void setEvento(List<String> eventos) {
		this.evento = ComponentesUtil.montaStringDeEventos(eventos);
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String novaCor) {
		this.cor = novaCor;
	}

	public String getCorDoTexto() {
		return corDoTexto;
	}

	public void setCorDoTexto(String novaCorDoTexto) {
		this.corDoTexto = novaCorDoTexto;
	}

	public TamanhosDeTexto getTamanhoDoTexto() {
		return tamanhoDoTexto;
	}

	public void setTamanhoDoTexto(TamanhosDeTexto tamanhoDoTexto) {
		this.tamanhoDoTexto = tamanhoDoTexto;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Mixes the same seven fields that equals compares, with null counted as 0. Objects that
		// are equal here therefore get equal hashes.
		result = prime * result + ((acao == null) ? 0 : acao.hashCode());
		result = prime * result + ((cor == null) ? 0 : cor.hashCode());
		result = prime * result + ((corDoTexto == null) ? 0 : corDoTexto.hashCode());
		result = prime * result + ((dicaAcessibilidade == null) ? 0 : dicaAcessibilidade.hashCode());
		result = prime * result + ((evento == null) ? 0 : evento.hashCode());
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		result = prime * result + ((transparencia == null) ? 0 : transparencia.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if(obj == null){
			return false;
		}
		// Uses instanceof instead of comparing classes, so two different subclasses with the same
		// seven fields are equal at this level. A subclass that needs a stricter test must add it
		// after calling super.equals, as Comutador does.
		if(!(obj instanceof ComponenteImpl)){
			return false;
		}
		ComponenteImpl other = (ComponenteImpl) obj;
		if (acao == null) {
			if (other.acao != null)
				return false;
		} else if (!acao.equals(other.acao))
			return false;
		if (cor == null) {
			if (other.cor != null)
				return false;
		} else if (!cor.equals(other.cor))
			return false;
		if (corDoTexto == null) {
			if (other.corDoTexto != null)
				return false;
		} else if (!corDoTexto.equals(other.corDoTexto))
			return false;
		if (dicaAcessibilidade == null) {
			if (other.dicaAcessibilidade != null)
				return false;
		} else if (!dicaAcessibilidade.equals(other.dicaAcessibilidade))
			return false;
		if (evento == null) {
			if (other.evento != null)
				return false;
		} else if (!evento.equals(other.evento))
			return false;
		if (nome == null) {
			if (other.nome != null)
				return false;
		} else if (!nome.equals(other.nome))
			return false;
		if (transparencia == null) {
			if (other.transparencia != null)
				return false;
		} else if (!transparencia.equals(other.transparencia))
			return false;
		return true;
	}
	
	/**
	 * Retorna o tipo do componente.
	 */
	public abstract String getTIPO();
	
	/**
	 * A subclass builder names its own type as T. Then every with-style method returns that
	 * subclass builder, and chaining keeps its extra methods. The (T) casts are unchecked, so a T
	 * that doesn't match the real builder class fails with ClassCastException where the result is
	 * used.
	 */
	public static abstract class Construtor<T extends Construtor<?>> {
		
		String dicaAcessibilidade;
		String nome;
	    boolean visivel = true;
		String acao;
		String evento;
		String cor;
		String corDoTexto;
		String transparencia;
		/**
		 * ComponenteImpl has no fields for width, height or position. They live only in the
		 * builder, as strings.
		 */
		String largura, altura;
	    String posicaoX, posicaoY;
	    TamanhosDeTexto tamanhoDoTexto;
	    
	    public T comNome(String novoNome) {
			this.nome = novoNome;
			return (T) this;
		}

		public T comVisivel(boolean novoVisivel) {
			this.visivel = novoVisivel;
			return (T) this;
		}

		public T comTransparencia(String novaTransparencia) {
			this.transparencia = novaTransparencia;
			return (T) this;
		}

		public T comLargura(String novaLargura) {
			this.largura = novaLargura;
			return (T) this;
		}

		public T comAltura(String novaAltura) {
			this.altura = novaAltura;
			return (T) this;
		}

		public T comX(String novaPosicaoX) {
			this.posicaoX = novaPosicaoX;
			return (T) this;
		}

		public T comY(String novaPosicaoY) {
			this.posicaoY = novaPosicaoY;
			return (T) this;
		}

		public T comDicaAcessibilidade(String novaDicaAcessibilidade) {
			this.dicaAcessibilidade = novaDicaAcessibilidade;
			return (T) this;
		}

		public T comAcao(String acao) {
			this.acao = acao;
			return (T) this;
		}

		public T comEvento(String novoEvento) {
			this.evento = novoEvento;
			return (T) this;
		}
		
		public T comEvento(List<String> novoEvento) {
			// Joins the list the same way setEvento(List) does; ["a", "b"] becomes "a;b;".
			this.evento = ComponentesUtil.montaStringDeEventos(novoEvento);
			return (T) this;
		}

		public T comCor(String novaCor) {
			this.cor = novaCor;
			return (T) this;
		}
		
		public T comCorDoTexto(String novaCorDoTexto) {
			this.corDoTexto = novaCorDoTexto;
			return (T) this;
		}
		
		public T comTamanhoDoTexto(TamanhosDeTexto tamanhoDoTexto) {
			this.tamanhoDoTexto = tamanhoDoTexto;
			return (T) this;
		}
	}
}
