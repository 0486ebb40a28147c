/*
 * Base for block commands that hold an ordered list of nested commands. The list stays null until
 * setFluxosComandos is called.
 */
package br.info.free.agendamedica.evento;

import java.util.List;

public abstract class ComandoFluxo implements Comando {

	private List<Comando> fluxosComandos;

	public List<Comando> getFluxosComandos() {
		return fluxosComandos;
	}

	public void setFluxosComandos(List<Comando> fluxosComandos) {
		this.fluxosComandos = fluxosComandos;
	}

}
