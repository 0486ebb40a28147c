/*
 * Image component whose content is kept as a string, with the type tag "foto" and a builder that
 * produces it. Equality needs the exact same class and equal content on top of the superclass
 * check.
 */
package br.info.free.agendamedica.componente;

public class Foto extends ComponenteImpl {

	String TIPO = "foto";

	private String conteudoDaImagem;

	@Override
	public String getTIPO() {
		return TIPO;
	}

	public String getConteudoDaImagem() {
		return conteudoDaImagem;
	}

	public void setConteudoDaImagem(String novoConteudoDaImagem) {
		this.conteudoDaImagem = novoConteudoDaImagem;
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + ((this.conteudoDaImagem == null) ? 0 : this.conteudoDaImagem.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean igual = true;
		if (this == obj)
			igual = true;
		else if (!super.equals(obj))
			igual = false;
		else if (getClass() != obj.getClass())
			igual = false;
		else {
			Foto other = (Foto) obj;
			if (this.conteudoDaImagem == null) {
				if (other.conteudoDaImagem != null) {
					igual = false;
				}
			} else if (!this.conteudoDaImagem.equals(other.conteudoDaImagem))
				igual = false;
		}

		return igual;
	}

	public static class Construtor extends ComponenteImpl.Construtor<Construtor> {

		private String conteudoDaImagem;

		/**
		 * Only the image content, the action and the name pass to the built Foto; other values set
		 * through inherited builder methods stay on the builder.
		 */
		public Foto montar() {
			Foto foto = new Foto();
			foto.setConteudoDaImagem(this.conteudoDaImagem);
			foto.setAcao(this.acao);
			foto.setNome(this.nome);
			return foto;
		}

		public Construtor comConteudoDaImagem(String novoConteudoDaImagem) {
			this.conteudoDaImagem = novoConteudoDaImagem;
			return this;
		}

	}
}
