/*
 * Splits event script text into top-level statements. tokenizar cuts the text at '{', '}' and ';',
 * and parser then groups the tokens either into whole se/senao blocks or into single commands
 * ending at ';'. One lazily created instance is shared through getInstance. Each parse method
 * consumes tokens from the front of the list it is given.
 */
package br.info.free.agendamedica.parser;

import java.util.ArrayList;
import java.util.List;

public final class ParserComandos {
	private static ParserComandos parserComandos;
	private List<Integer> lexTokens = new ArrayList<Integer>();
	
	private ParserComandos(){
		this.lexTokens.add(Integer.valueOf('{'));
		this.lexTokens.add(Integer.valueOf('}'));
		this.lexTokens.add(Integer.valueOf(';'));
	}
	
	public static ParserComandos getInstance(){
		if(parserComandos == null){
			parserComandos = new ParserComandos();
		}
		return parserComandos;
	}

	public List<String> tokenizar(String texto){
		List<Integer> posicoesTokens = new ArrayList<Integer>();
		
		for (int i = 0; i < texto.length(); i++) {
			char cAtual = texto.charAt(i);
			// The char is widened to int so it can be compared with the Integer codes in
			// lexTokens.
			if(this.lexTokens.contains((int)cAtual)){
				posicoesTokens.add(Integer.valueOf(i));
			}
		}
		
		List<String> tokens = new ArrayList<String>();
		int posInicial = 0;

		for (Integer posicao : posicoesTokens) {
			
			// For "a;se(x){b;}" the tokens are "a", ";", "se(x)", "{", "b", ";", "}"; any text
			// after the last delimiter is never added.
			String sub = texto.substring(posInicial, posicao);
			sub = sub.trim();
			
			if(!sub.equals(""))
				tokens.add(sub);
			
			char c = texto.charAt(posicao);
			tokens.add(String.valueOf(c));
			posInicial = posicao + 1;
		}
		return tokens;
	}

	public List<String> parser (String eventos){
		List<String> tokens = this.tokenizar(eventos);
		List<String> stringResultante = new ArrayList<String>();
		// Each branch removes at least one token, so the loop ends once every token is consumed.
		while(tokens.size() > 0){
			String token = tokens.get(0);
			if(isBloco(token)){
				stringResultante.add(parseBloco(tokens));
			}
			else{
				stringResultante.add(parseComando(tokens));
			}
		}
		return stringResultante;
	}

	public String parseBloco(List<String> tokens) {
		String bloco = "";
		int chavesAbertas = 0;
		int chavesFechadas = 0;
		while (tokens.size() > 0) {
			String token = tokens.get(0);
			bloco += token;
			tokens.remove(0);
			if (token.equals("{")) {
				chavesAbertas++;
			} else if (token.equals("}")) {
				chavesFechadas++;
			}
			// Stops only when the braces balance, so nested blocks stay in one string, and the
			// condition token before the first '{' is included.
			if ((chavesAbertas == chavesFechadas) && (chavesAbertas != 0)) {
				break;
			}
		}

		// A following senao block is appended recursively, so a se with its senao chain comes back
		// as one string.
		if (tokens.size() > 0) {
			if (tokens.get(0).contains("senao")) {
				String senao = parseBloco(tokens);
				bloco += senao;
			}
		}
		
		return bloco;
	}
	
	/**
	 * Without a ';', the command takes all remaining tokens.
	 */
	public String parseComando(List<String> tokens) {
		String comando = "";
		while(tokens.size() > 0){
			String token = tokens.get(0);
			comando += token;
			tokens.remove(0);
			if(token.equals(";")){
				break;
			}
		}
		return comando;
	}
	
	public static boolean isBloco(String texto){
		
		// Blocks start with "se"; "senao" does too, so it passes this first check.
		boolean isBloco = texto.startsWith("se");
		
		if(isBloco){
			// A token like "seta" passes the prefix check but has neither parentheses nor senao,
			// so it is treated as a command.
			if( (texto.contains("(") && texto.contains(")"))
					|| (texto.contains("senao")) ){
				isBloco = true;
			}else{
				isBloco = false;
			}
		}
		return isBloco;
	}
	
	public List<Integer> getLexTokens() {
		return lexTokens;
	}

	public void setLexTokens(List<Integer> lexTokens) {
		this.lexTokens = lexTokens;
	}
}
