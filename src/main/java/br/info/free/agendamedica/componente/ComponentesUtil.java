/*
 * Joins event strings into one, with a semicolon after each; ["a", "b"] gives "a;b;".
 */
package br.info.free.agendamedica.componente;

import java.util.List;

public final class ComponentesUtil {
	private ComponentesUtil() {
	};

	protected static String montaStringDeEventos(List<String> eventos) {
		StringBuilder eventoFinal = new StringBuilder();
		for (String evento : eventos) {
			eventoFinal.append(evento);
			eventoFinal.append(";");
		}
		return (!"".equals(eventoFinal.toString())) ? eventoFinal.toString()
				: "";
	}
}
