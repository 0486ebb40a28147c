/*
 * CheckBox that reports one of two configured strings as its value, depending on whether it is
 * checked. It also carries the name, action, active flag and event name used by AgendaMedicaView
 * callers. executaEvento hands the stored event name to the GerenciadorEventos singleton.
 */
package br.info.free.agendamedica.customizado;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import br.info.free.agendamedica.evento.GerenciadorEventos;
import br.info.free.agendamedica.render.AgendaMedicaView;

public class AgendaMedicaComutador extends CheckBox implements AgendaMedicaView {
	
	private String valorOn;
	private String valorOff;
	private String nome;
	private String acao;
	private boolean ativo;
	private String evento;
	
	
	public AgendaMedicaComutador(Context context) {
		super(context);
	}
	
	public AgendaMedicaComutador(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public AgendaMedicaComutador(Context context, String on, String off) {
		super(context);
		this.valorOn = on;
		this.valorOff = off;
	}
	public String getValor() {
		// For example, with on "S" and off "N", a checked box returns "S". With the one- or
		// two-argument constructors, both values stay null until their setters run, so the result
		// is null.
		return isChecked()?valorOn:valorOff;
	}
	public String getAcao() {
		return acao;
	}
	public void setAcao(String acao) {
		this.acao = acao;
	}

	public String getEvento() {
		return evento;
	}

	public void setEvento(String evento) {
		this.evento = evento;
	}
	@Override
	public String getNome() {
		return nome;
	}
	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getValorOn() {
		return valorOn;
	}

	public void setValorOn(String valorOn) {
		this.valorOn = valorOn;
	}

	public String getValorOff() {
		return valorOff;
	}

	public void setValorOff(String valorOff) {
		this.valorOff = valorOff;
	}




	@Override
	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}
	
	@Override
	public boolean isAtivo() {
		return ativo;
	}
	
	public void executaEvento(){
		// Nothing is dispatched while no event name has been set.
		if(this.getEvento() != null){
			GerenciadorEventos.getInstance().executarEvento(this.getEvento());
		}
	}
}
