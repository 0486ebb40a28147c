/*
 * Parses an else branch into a Senao: an else-if is passed to ParseSe and stored as its Se, and
 * otherwise the braced block becomes the Senao's command list.
 */
package br.info.free.agendamedica.parser;

import br.info.free.agendamedica.evento.Comando;
import br.info.free.agendamedica.evento.Se;
import br.info.free.agendamedica.evento.Senao;

public class ParserSenao extends ParserEventos {

	@Override
	public Comando parse(){
		Senao senao = null;
		if(this.getToParse() != null){
			senao = realizaParse();
		}
		return senao;
	}

	public Senao realizaParse(){
		Senao senao = new Senao();
		// The "senao se" test matches anywhere in the text.
		if(this.getToParse().contains("senao se")){
			// remove o prefixo "senao " e repassa o restante ao parser do se
			this.setToParse(this.getToParse().substring(6));
			ParseSe parseSe = new ParseSe();
			parseSe.setToParse(this.getToParse());
			Se se = (Se) parseSe.parse();
			senao.setSe(se);
		}else{
			senao.setFluxosComandos(this.lerFluxoComando());
		}
		return senao;
	}
	
}
