/*
 * Turns a condition such as obj:metodo==valor into a TesteBooleano, splitting off the object name
 * at ':' and then the method and value at the first valid operator found.
 */
package br.info.free.agendamedica.parser;

import br.info.free.agendamedica.evento.Comando;
import br.info.free.agendamedica.evento.TesteBooleano;

import java.util.List;

public class ParserBooleano extends ParserEventos {

	private final int nomeObjeto = 0;
	private final int nomeMetodo = 0;
	private final int leValor = 1;

	@Override
	public Comando parse() {
		
        String[] split  = this.getToParse().split(":");
        
        TesteBooleano testeBooleano = new TesteBooleano();
        testeBooleano.setNomeObjeto(split[nomeObjeto]);
        
        List<String> condicoesValidas = testeBooleano.condicoesValidas();
        
        for (String condicaoValida : condicoesValidas) {
        	if(split[leValor].contains(condicaoValida)){
        		
        		// split treats the operator as a regex. The loop takes the first entry of
        		// condicoesValidas that the text contains, so list order decides between
        		// overlapping operators.
        		split = split[leValor].split(condicaoValida);
        		
        		testeBooleano.setCondicao(condicaoValida);
	    		testeBooleano.setNomeMetodo(split[nomeMetodo]);
	    		
	    		String valor = split[leValor];
	    		String aspas = String.valueOf('"');
	    		valor = valor.replace(aspas, "");
	    		testeBooleano.setValor(valor);
				break;
			}
		}
        // If no operator matches, only the object name is set.
        return testeBooleano;
	}
}
