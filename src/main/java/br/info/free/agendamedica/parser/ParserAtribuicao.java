package br.info.free.agendamedica.parser;

import br.info.free.agendamedica.evento.Atribuicao;
import br.info.free.agendamedica.evento.Comando;

public class ParserAtribuicao extends ParserEventos {

	/**
	 * Both name indexes are 0 because they index different splits.
	 */
	private final int nomeObjeto = 0;
	private final int nomeMetodo = 0;
	private final int value = 1;


	@Override
	public Comando parse() {
		Atribuicao atribuicao = null;
		if(this.getToParse() != null){
			atribuicao = realizaParse();
		}
		return atribuicao;
	}

	public Atribuicao realizaParse(){
		
		Atribuicao atribuicao = new Atribuicao();
		
		// "obj:metodo='x';" gives object "obj", method "metodo" and value "x"; only the first ':' and
		// '=' split, so a value such as '08:30' stays whole. Without ':' or '=', the index 1 lookups
		// throw.
		String[] split  = this.getToParse().split(":", 2);
		atribuicao.setNomeObjeto(split[nomeObjeto]);
		split = split[value].split("=", 2);
		atribuicao.setNomeMetodo(split[nomeMetodo]);
		
		String aspas = String.valueOf('"');
		// Quotes and semicolons are removed anywhere in the value, not only at its ends.
		String valor = split[value].
								replace(aspas, "").
								replace("'", "").
								replace(";", "");
		atribuicao.setValor(valor);		
		return atribuicao;
	}

}
