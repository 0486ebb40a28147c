/*
 * Turns one statement string into a Comando by picking a parser from the shape of the text. Text
 * that fits no parser gives null.
 */
package br.info.free.agendamedica.evento;

import br.info.free.agendamedica.parser.ParseSe;
import br.info.free.agendamedica.parser.ParserAtribuicao;
import br.info.free.agendamedica.parser.ParserComandos;
import br.info.free.agendamedica.parser.ParserEventos;
import br.info.free.agendamedica.parser.ParserSenao;

public class ComandoFactory {

	public static Comando criarComando(final String strDoComando) {

		Comando comando = null;

		ParserEventos parserEvento = null;

		if (ParserComandos.isBloco(strDoComando)) {
			
			// "senao" is tested first because it also starts with "se" and would otherwise be
			// parsed as an if-block.
			if (strDoComando.indexOf("senao") == 0) {
				parserEvento = new ParserSenao();
			} else if (strDoComando.indexOf("se") == 0) {
				parserEvento = new ParseSe();
			}

		} else if (strDoComando.contains("=") && strDoComando.contains(";")) {
			// An assignment needs both "=" and ";" somewhere in its text; any other statement
			// outside a block yields null.
			parserEvento = new ParserAtribuicao();
		}

		if (parserEvento != null) {
			parserEvento.setToParse(strDoComando);
			comando = parserEvento.parse();
		}

		return comando;

	}

}
