package br.info.free.agendamedica.parser;

import android.util.Log;

import br.info.free.agendamedica.evento.Comando;
import br.info.free.agendamedica.evento.ComandoFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for the event parsers: each subclass keeps its remaining input in toParse and
 * implements parse. lerBlocoFluxoComando finds the body of the first balanced brace block.
 * lerFluxoComando turns that body into commands through ParserComandos and ComandoFactory, then
 * cuts the consumed text from toParse so the next read starts after the block.
 */
public abstract class ParserEventos {

	/**
	 * Input still to be parsed; the read methods shorten it as they consume text.
	 */
	private String toParse;

	public String lerBlocoFluxoComando() {
		String bloco = "";
	
		int qtdChavesAbertas = 0;
		int qtdChavesFechadas = 0;
	
		int indiceChaveAberta = -1;
		int indiceChaveFechada = -1;
	
		for (int i = 0; i < this.getToParse().length(); i++) {
			if (this.getToParse().charAt(i) == '{') {
				if (indiceChaveAberta == -1) {
					indiceChaveAberta = i;
				}
				qtdChavesAbertas++;
			} else if (this.getToParse().charAt(i) == '}') {
				indiceChaveFechada = i;
				qtdChavesFechadas++;
			}
			// Yields the text between the first '{' and the '}' that balances it. For "{a;{b;}}c"
			// that is "a;{b;}". With no braces, or with unbalanced ones, the result stays empty.
			if (qtdChavesAbertas != 0 && qtdChavesAbertas == qtdChavesFechadas) {
				int inicioBloco = indiceChaveAberta + 1;
				int finalBloco = indiceChaveFechada;
				bloco = this.getToParse().substring(inicioBloco, finalBloco);
				break;
			}
		}
		return bloco;
	}
	
	public List<Comando> lerFluxoComando() {
		List<Comando> listaComando = new ArrayList<Comando>();
	
		String resultado = lerBlocoFluxoComando();
	
		// An empty body, including "{}", leaves toParse untouched and returns an empty list.
		if(!resultado.equals("")){
			List<String> comandos = ParserComandos.getInstance().parser(resultado);
		
			for(String strComando : comandos){
				listaComando.add(ComandoFactory.criarComando(strComando));
			}
		
			Log.i("Parseado = ", this.getToParse());
			// descarta o bloco lido junto com as duas chaves que o delimitam
			this.setToParse(this.getToParse().substring(resultado.length() + 2));
			Log.i("Resta Parsear = ", this.getToParse());
		}else{
			return listaComando;
		}
		return listaComando;
	}

	public abstract Comando parse();

	public String getToParse() {
		return this.toParse;
	}

	public void setToParse(String toParse) {
		this.toParse = toParse;
	}
}
