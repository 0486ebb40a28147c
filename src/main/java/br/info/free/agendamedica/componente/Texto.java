/*
 * Holds a text component's string, alignment and optional Android click listener on top of
 * ComponenteImpl's common fields, tagged "texto". The nested Construtor collects these values
 * through fluent methods. Its montar copies both the inherited fields and these three onto a new
 * Texto. equals and hashCode add the text and alignment to the superclass's comparison.
 */
package br.info.free.agendamedica.componente;

import android.view.View;

public final class Texto extends ComponenteImpl {
	String TIPO = "texto";
	String texto;
	Alinhamento alinhamentoDoTexto;
	
	/**
	 * The listener is left out of equals and hashCode, so two texts that differ only in their
	 * listener compare equal.
	 */
	View.OnClickListener listener;
	
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}
	public View.OnClickListener getListener() {
		return listener;
	}
	
	@Override
	public String getTIPO() {
		return TIPO;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public Alinhamento getAlinhamentoDoTexto() {
		return alinhamentoDoTexto;
	}
	public void setAlinhamentoDoTexto(Alinhamento alinhamentoDoTexto) {
		this.alinhamentoDoTexto = alinhamentoDoTexto;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((alinhamentoDoTexto == null) ? 0 : alinhamentoDoTexto.hashCode());
		result = prime * result + ((texto == null) ? 0 : texto.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		Texto other = (Texto) obj;
		// Alignment is compared by reference, and two null alignments count as equal.
		if (alinhamentoDoTexto != other.alinhamentoDoTexto)
			return false;
		if (texto == null) {
			if (other.texto != null)
				return false;
		} else if (!texto.equals(other.texto))
			return false;
		return true;
	}

	public static class Construtor extends ComponenteImpl.Construtor<Construtor> implements Montavel<Texto> {
		String texto;
		Alinhamento alinhamentoDoTexto;
		
		View.OnClickListener listener;
			
		@Override
		public Texto montar() {
			// Each montar call creates a separate Texto, so one builder can produce several
			// instances with the same values.
			Texto objetoTexto = new Texto();
		
			objetoTexto.nome = nome;
			objetoTexto.visivel = visivel;
			objetoTexto.transparencia = transparencia;
			objetoTexto.dicaAcessibilidade = dicaAcessibilidade;
			objetoTexto.acao = acao;
			objetoTexto.evento = evento;
			objetoTexto.cor = cor;
			objetoTexto.corDoTexto = corDoTexto;
			objetoTexto.tamanhoDoTexto = tamanhoDoTexto;
			
			objetoTexto.texto = texto;
			objetoTexto.alinhamentoDoTexto = alinhamentoDoTexto;
			objetoTexto.listener = listener;
					
			return objetoTexto;
		}
		
		public Construtor comTexto(String texto) {
			if (texto == null) {
				// A null argument is stored as empty text, so comTexto(null) never leaves null
				// behind; if comTexto is never called, the field stays null.
				this.texto = "";
			} else {
				this.texto = texto;
			}
			return this;
		}
		public Construtor comAlinhamentoDoTexto(Alinhamento alinhamentoDoTexto) {
			this.alinhamentoDoTexto = alinhamentoDoTexto;
			return this;
		}
		
		public Construtor comListener(View.OnClickListener listener) {
			this.listener = listener;
			return this;
		}
		
	}
}
