/*
 * Else branch: runs an attached Se as an else-if and ignores its own list; otherwise it runs its
 * listed commands.
 */
package br.info.free.agendamedica.evento;

public class Senao extends ComandoFluxo {

	private Se se;

	@Override
	public Object executar() {

		if (se != null) {
			se.executar();
		} else {

			for (Comando comando : getFluxosComandos()) {
				comando.executar();
			}

		}

		return null;

	}

	public Se getSe() {
		return se;
	}

	public void setSe(Se se) {
		this.se = se;
	}

}
