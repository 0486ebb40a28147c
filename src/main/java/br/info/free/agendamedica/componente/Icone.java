/*
 * Icon component that carries a photo, kept as the photo's content string, or an image URL, plus
 * text, a delete action, a notification count and a background image URL. The photo-or-URL rule is
 * checked in both setters, in the builder's comImagem and comFoto, and once more in montar. The
 * builder extends the Entrada builder to inherit its chaining, and montar copies the builder's
 * fields straight onto a new Icone. Equality requires the exact class and compares the type tag
 * and six text fields on top of the superclass; the two hash fields take part in neither equals
 * nor hashCode.
 */
package br.info.free.agendamedica.componente;

import java.io.IOException;

public class Icone extends ComponenteImpl {

	/**
	 * Package-visible and non-final so the IconeDeNotificacao constructor can overwrite it; it
	 * also feeds equals and hashCode.
	 */
	String TIPO = "icone";

	String urlDaImagem;

	String texto;

	String acaoExcluir;

	String foto;

	String quantidadeDeNotificacoes;

	String urlDaImagemDeFundo;

	String hashDaImagem;

	String hashDaImagemDeFundo;

	public Icone() {
	}

	public Icone(String imagemDoIcone) {
		super();
		this.urlDaImagem = imagemDoIcone;
	}

	@Override
	public String getTIPO() {
		return TIPO;
	}

	public Foto getFoto() {
		// Builds a new Foto from the stored content on each call, so changes to the returned
		// object do not reach this icon.
		return new Foto.Construtor().comConteudoDaImagem(this.foto).montar();
	}

	public void setFoto(Foto foto) {
		// A URL already present blocks any photo, even one whose content is null; once the URL
		// check passes, a null argument throws NullPointerException.
		if (this.urlDaImagem != null) {
			throw new IllegalStateException("Um icone pode apenas ter, ou uma foto ou uma imagem.");
		} else {
			this.foto = foto.getConteudoDaImagem();
		}
	}

	public String getQuantidadeDeNotificacoes() {
		return quantidadeDeNotificacoes;
	}

	public void setQuantidadeDeNotificacoes(String quantidadeDeNotificacoes) {
		this.quantidadeDeNotificacoes = quantidadeDeNotificacoes;
	}

	public String getUrlDaImagemDeFundo() {
		return urlDaImagemDeFundo;
	}

	public void setUrlDaImagemDeFundo(String imagemDeFundo) {
		this.urlDaImagemDeFundo = imagemDeFundo;
	}

	public void setUrlDaImagem(String imagem) {
		// An image may replace an earlier image but not a stored photo; setting null is allowed
		// while no photo is present, which later lets setFoto succeed.
		if (this.foto != null) {
			throw new IllegalStateException("Um icone pode apenas ter, ou uma foto ou uma imagem.");
		} else {
			this.urlDaImagem = imagem;
		}
	}

	public String getUrlDaImagem() {
		return this.urlDaImagem;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String textoDoIcone) {
		this.texto = textoDoIcone;
	}

	public String getAcaoExcluir() {
		return acaoExcluir;
	}

	public void setAcaoExcluir(String acaoExcluirDoIcone) {
		this.acaoExcluir = acaoExcluirDoIcone;
	}

	public String getHashDaImagem() {
		return hashDaImagem;
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + ((this.TIPO == null) ? 0 : this.TIPO.hashCode());
		result = prime * result + ((this.acaoExcluir == null) ? 0 : this.acaoExcluir.hashCode());
		result = prime * result + ((this.foto == null) ? 0 : this.foto.hashCode());
		result = prime * result + ((this.urlDaImagem == null) ? 0 : this.urlDaImagem.hashCode());
		result = prime * result + ((this.urlDaImagemDeFundo == null) ? 0 : this.urlDaImagemDeFundo.hashCode());
		result = prime * result + ((this.quantidadeDeNotificacoes == null) ? 0 : this.quantidadeDeNotificacoes.hashCode());
		result = prime * result + ((this.texto == null) ? 0 : this.texto.hashCode());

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
			Icone other = (Icone) obj;
			if (this.TIPO == null) {
				if (other.TIPO != null) {
					return false;
				}
			} else if (!this.TIPO.equals(other.TIPO))
				return false;
			if (this.acaoExcluir == null) {
				if (other.acaoExcluir != null) {
					return false;
				}
			} else if (!this.acaoExcluir.equals(other.acaoExcluir))
				return false;
			if (this.foto == null) {
				if (other.foto != null) {
					return false;
				}
			} else if (!this.foto.equals(other.foto))
				return false;
			if (this.urlDaImagem == null) {
				if (other.urlDaImagem != null) {
					return false;
				}
			} else if (!this.urlDaImagem.equals(other.urlDaImagem))
				return false;
			if (this.urlDaImagemDeFundo == null) {
				if (other.urlDaImagemDeFundo != null) {
					return false;
				}
			} else if (!this.urlDaImagemDeFundo.equals(other.urlDaImagemDeFundo))
				return false;

			if (this.quantidadeDeNotificacoes == null) {
				if (other.quantidadeDeNotificacoes != null) {
					return false;
				}
			} else if (!this.quantidadeDeNotificacoes.equals(other.quantidadeDeNotificacoes))
				return false;

			// Only this last comparison writes igual; every earlier mismatch returns false at
			// once.
			if (this.texto == null) {
				if (other.texto != null) {
					igual = false;
				}
			} else if (!this.texto.equals(other.texto))
				igual = false;

		}

		return igual;
	}

	/**
	 * A chain that sets both fails at the second call: new Construtor("a.png").comFoto(f) throws
	 * IllegalStateException because the constructor already set the URL.
	 */
	public static class Construtor extends Entrada.Construtor<Construtor> {

		String urlDaImagem;

		String texto;

		String acaoExcluir;

		String foto;

		String quantidadeDeNotificacoes;

		String urlDaImagemDeFundo;

		String hashDaImagem;

		String hashDaImagemDeFundo;

		public Construtor() {
		}

		public Construtor(String imagemDoIcone) {
			super();
			this.urlDaImagem = imagemDoIcone;
		}

		public Icone montar() throws IOException {

			// The URL given here is assigned again below from the same field, so the result is the
			// same either way.
			Icone icone = new Icone(urlDaImagem);
			icone.nome = this.nome;
			icone.visivel = this.visivel;
			icone.transparencia = this.transparencia;
			icone.dicaAcessibilidade = this.dicaAcessibilidade;
			icone.acao = this.acao;
			icone.evento = this.evento;
			icone.cor = this.cor;
			icone.corDoTexto = this.corDoTexto;
			icone.tamanhoDoTexto = this.tamanhoDoTexto;
			icone.urlDaImagem = this.urlDaImagem;
			icone.texto = this.texto;
			icone.acaoExcluir = this.acaoExcluir;
			icone.foto = this.foto;
			icone.quantidadeDeNotificacoes = this.quantidadeDeNotificacoes;
			icone.urlDaImagemDeFundo = this.urlDaImagemDeFundo;
			icone.hashDaImagem = this.hashDaImagem;
			icone.hashDaImagemDeFundo = this.hashDaImagemDeFundo;

			// Last guard for a builder whose fields were set without comImagem or comFoto, for
			// example by direct field writes within the package.
			if (icone.foto != null && icone.urlDaImagem != null) {
				throw new IllegalStateException("Um icone pode apenas ter, ou uma foto ou uma imagem.");
			}

			return icone;

		}

		public Construtor comTexto(String textoDoIcone) {
			this.texto = textoDoIcone;
			return this;
		}

		public Construtor comAcaoExcluir(String acaoExcluirDoIcone) {
			this.acaoExcluir = acaoExcluirDoIcone;
			return this;
		}

		public Construtor comImagem(String imagem) {
			if (this.foto != null) {
				throw new IllegalStateException("Um icone pode apenas ter, ou uma foto ou uma imagem.");
			} else {
				this.urlDaImagem = imagem;
			}

			return this;
		}

		public Construtor comFoto(Foto foto) {
			if (this.urlDaImagem != null) {
				throw new IllegalStateException("Um icone pode apenas ter, ou uma foto ou uma imagem.");
			} else {
				this.foto = foto.getConteudoDaImagem();
			}

			return this;
		}

		public Construtor comQuantidadeDeNotificacoes(String quantidadeDeNotificacoes) {
			this.quantidadeDeNotificacoes = quantidadeDeNotificacoes;

			return this;
		}

		public Construtor comImagemDeFundo(String imagemDeFundo) {
			this.urlDaImagemDeFundo = imagemDeFundo;

			return this;
		}

	}
}
