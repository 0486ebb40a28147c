/*
 * Icon variant with its own notification number, kept apart from the inherited
 * quantidadeDeNotificacoes, and with the type tag "iconeDeNotificacao". Its builder derives from
 * the base component builder rather than from Icone's and requires the image URL up front. It
 * writes fields directly onto the new object, so none of Icone's checking setters run.
 */
package br.info.free.agendamedica.componente;

import java.io.IOException;

public class IconeDeNotificacao extends Icone {

	String numeroDeNotificacoes;

	@Override
	public String getTIPO() {
		return TIPO;
	}

	public IconeDeNotificacao(String imagemDoIcone) {
		super(imagemDoIcone);

		// Runs after the Icone constructor has set the field to "icone", replacing it in the
		// inherited field that getTIPO, equals and hashCode read.
		this.TIPO = "iconeDeNotificacao";
	}

	public String getNumeroDeNotificacoes() {
		return this.numeroDeNotificacoes;
	}

	public void setNumeroDeNotificacoes(String novoNumeroDeNotificacoes) {
		this.numeroDeNotificacoes = novoNumeroDeNotificacoes;
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + ((this.numeroDeNotificacoes == null) ? 0 : this.numeroDeNotificacoes.hashCode());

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
			// Icone's equals already compares type tags and exact classes, so this branch adds
			// only the notification number.
			IconeDeNotificacao other = (IconeDeNotificacao) obj;
			if (this.numeroDeNotificacoes == null) {
				if (other.numeroDeNotificacoes != null)
					igual = false;
			} else if (!this.numeroDeNotificacoes.equals(other.numeroDeNotificacoes))
				igual = false;
		}

		return igual;
	}

	public static class Construtor extends ComponenteImpl.Construtor<Construtor> {

		String numeroDeNotificacoes;

		String texto;

		String acaoExcluir;

		String imagem;

		/**
		 * The image URL is required because this is the only constructor; montar passes it both to
		 * the IconeDeNotificacao constructor and to urlDaImagem.
		 */
		public Construtor(String novaImagemDoIcone) {
			this.imagem = novaImagemDoIcone;
		}

		public IconeDeNotificacao montar() throws IOException {

			IconeDeNotificacao iconeDeNotificacao = new IconeDeNotificacao(this.imagem);
			iconeDeNotificacao.nome = this.nome;
			iconeDeNotificacao.visivel = this.visivel;
			iconeDeNotificacao.transparencia = this.transparencia;
			iconeDeNotificacao.dicaAcessibilidade = this.dicaAcessibilidade;
			iconeDeNotificacao.acao = this.acao;
			iconeDeNotificacao.evento = this.evento;
			iconeDeNotificacao.cor = this.cor;
			iconeDeNotificacao.corDoTexto = this.corDoTexto;
			iconeDeNotificacao.tamanhoDoTexto = this.tamanhoDoTexto;
			iconeDeNotificacao.urlDaImagem = this.imagem;
			iconeDeNotificacao.texto = this.texto;
			iconeDeNotificacao.acaoExcluir = this.acaoExcluir;
			iconeDeNotificacao.numeroDeNotificacoes = this.numeroDeNotificacoes;
			iconeDeNotificacao.setNumeroDeNotificacoes(this.numeroDeNotificacoes);

			return iconeDeNotificacao;

		}

		public Construtor comNumeroDeNotificacoes(String novoNumeroDeNotificacoes) {
			this.numeroDeNotificacoes = novoNumeroDeNotificacoes;

			return this;
		}

	}

}
