/*
 * Parses conditional text such as se(cond){...} into a Se: the condition is read first, then the
 * braced block, then whatever follows as an optional else. Each step cuts the text it consumed
 * from toParse, so the three reads in realizaParse must run in that order.
 */
package br.info.free.agendamedica.parser;

import br.info.free.agendamedica.evento.Comando;
import br.info.free.agendamedica.evento.ComandoFactory;
import br.info.free.agendamedica.evento.Se;
import br.info.free.agendamedica.evento.Senao;
import br.info.free.agendamedica.evento.TesteBooleano;

public class ParseSe extends ParserEventos {

	@Override
	public Comando parse() {
		// Stays null when toParse is null, so parse returns null for missing input.
		Se se = null;
		if(this.getToParse() != null){
			se = realizaParse();
		}
		return se;
	}

	public Se realizaParse(){
		Se se = new Se();
		se.setTesteBooleano(lerComandoBooleano());		
		se.setFluxosComandos(lerFluxoComando());
		se.setSenao(lerSenao());
		
		return se;
	}
	
	public String lerComandoSe(){
		String comandoSe = null;
		
		if(this.getToParse() != null && this.getToParse().contains("se(") && this.getToParse().contains(")")){
			int indexInicial = this.getToParse().indexOf("se(");
			// The condition ends at the first ')' in the text; for "se(a:b==1){x;}" this gives
			// "se(a:b==1)".
			int indexFinal = this.getToParse().indexOf(")") + 1;
			comandoSe = this.getToParse().substring(indexInicial, indexFinal);
		}
		
		return comandoSe;
	}

	public TesteBooleano lerComandoBooleano(){
		String resultado = lerComandoSe();
		
		TesteBooleano testeBooleano = null;

		if (resultado != null){
			// Cuts the command's length from the start of toParse, which relies on the text
			// beginning with "se(". It then drops the 3-character "se(" and the closing ')' to
			// leave "a:b==1".
			this.setToParse(this.getToParse().substring(resultado.length()));
			resultado = resultado.substring(3, resultado.length()-1);
			ParserBooleano parserBooleano = new ParserBooleano();
			parserBooleano.setToParse(resultado);
			testeBooleano = (TesteBooleano) parserBooleano.parse();
		}
		return testeBooleano;
	}


	public Senao lerSenao(){
		Senao senao = null;
		// Whatever remains after the block goes to the factory; only a Senao result is kept, and
		// any other result gives null.
		Comando comando = ComandoFactory.criarComando(this.getToParse());
		if(comando instanceof Senao){
			senao = (Senao) comando;
		}
		return senao;
	}

}
