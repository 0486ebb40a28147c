/*
 * Runs event scripts against named objects. A single lazily created instance holds the map from
 * names to objects. executarEvento compacts the text with EventosScanner, splits it into
 * statements with ParserComandos, builds each one through ComandoFactory and runs them in order.
 * Objects must be registered with setObjetoNoMap before a script names them, because commands look
 * them up through getObjeto.
 */
package br.info.free.agendamedica.evento;

import br.info.free.agendamedica.parser.ParserComandos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GerenciadorEventos {

	private static GerenciadorEventos instance;

	Map<String, Object> mapObjetos = new HashMap<String, Object>();

	private GerenciadorEventos() {
	}

	public static GerenciadorEventos getInstance() {

		if (instance == null) {
			instance = new GerenciadorEventos();
		}

		return instance;

	}

	public String lerEvento(String codeEvento) {

		EventosScanner eventosScanner = new EventosScanner();

		return eventosScanner.scanearStringEvento(codeEvento);

	}

	public void executarEvento(final String evento) {
		
		Comando comando;

		String theEvento = lerEvento(evento);

		List<String> comandos = ParserComandos.getInstance().parser(theEvento);

		for (String strComando : comandos) {

			comando = ComandoFactory.criarComando(strComando);

			// A statement the factory does not recognise gives null and is skipped.
			if (comando != null) {
				comando.executar();
			}

		}

	}

	public Object getObjeto(String nomeObjeto) {

		return mapObjetos.get(nomeObjeto);

	}

	/**
	 * Null or empty names are ignored, and a repeated name replaces the earlier object. getObjeto
	 * returns null for a name never registered.
	 */
	public void setObjetoNoMap(String nomeObjeto, Object objeto) {

		if (nomeObjeto != null && !nomeObjeto.equals("")) {
			mapObjetos.put(nomeObjeto, objeto);
		}

	}

}
