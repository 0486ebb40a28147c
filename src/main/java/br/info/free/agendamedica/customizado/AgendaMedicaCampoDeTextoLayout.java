/*
 * TableLayout that implements AgendaMedicaView by keeping a name and an active flag in plain
 * fields. Its two constructors only forward to TableLayout, so both code-created and XML-inflated
 * instances start with no name and inactive.
 */
package br.info.free.agendamedica.customizado;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import br.info.free.agendamedica.render.AgendaMedicaView;

public class AgendaMedicaCampoDeTextoLayout extends TableLayout implements AgendaMedicaView {
	
	private String nome;
	private boolean ativo;
 
	public AgendaMedicaCampoDeTextoLayout(Context context) {
		super(context);
	}
	public AgendaMedicaCampoDeTextoLayout(Context context, AttributeSet atr) {
		super(context, atr);
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getNome() {
		return nome;
	}
	
	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}
	public boolean isAtivo() {
		return this.ativo;
	}	
}
