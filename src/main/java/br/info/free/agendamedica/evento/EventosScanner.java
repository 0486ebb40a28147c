/*
 * Compacts event source text by dropping every newline and space, keeping only a space that
 * directly follows the word "senao".
 */
package br.info.free.agendamedica.evento;

public class EventosScanner {

	public boolean isCaracterValido(String string, int index) {

		boolean valido = false;

		if (string.charAt(index) != '\n') {

			if (string.charAt(index) != ' ') {
				valido = true;
			} else {
				// Needs index 6 or more. In "}senao {" the space at 6 is kept, but a space at
				// index 5 after a leading "senao" is dropped.
				if (index > 5) {
					// keeps the space that follows "senao"
					int inicio = 5;
					valido = string.substring(index - inicio, index).equals("senao");
				}
			}
		}

		return valido;

	}

	public String scanearStringEvento(String stringEvento) {

		String stringResultante = "";

		for (int i = 0; i < stringEvento.length(); i++) {

			char c = stringEvento.charAt(i);

			if (isCaracterValido(stringEvento, i)) {
				stringResultante += c;
			}

		}

		return stringResultante;

	}

}
