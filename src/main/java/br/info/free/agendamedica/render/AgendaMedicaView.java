/*
 * Contract for views that carry a name and an active flag.
 */
package br.info.free.agendamedica.render;

public interface AgendaMedicaView {
	
	public boolean isAtivo();

	public void setAtivo(boolean ativo);

	public void setNome(String nome);

	public String getNome();

}
