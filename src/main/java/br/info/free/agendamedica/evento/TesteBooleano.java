/*
 * Evaluates a condition for Se blocks. It calls a getter on an object registered in
 * GerenciadorEventos and compares the result, as text, with a literal using == or !=. Every
 * failure gives false: reflection errors are swallowed, and a null getter result gives false under
 * both operators. Any other operator string matches neither branch and also gives false.
 */
package br.info.free.agendamedica.evento;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TesteBooleano implements Comando {

	private static final String IGUAL = "==";

	private static final String DIFERENTE = "!=";

	private String nomeObjeto;

	private String nomeMetodo;

	private String valor;

	private String condicao;

	@Override
	public Object executar() {

		Boolean resposta = false;

		try {

			Object objeto = GerenciadorEventos.getInstance().getObjeto(nomeObjeto);

			// getMethod finds public methods, including inherited ones, unlike the
			// getDeclaredMethod lookup in Atribuicao. For nomeMetodo "ativo" it looks for getAtivo
			// with no parameters.
			Method theMethod = objeto.getClass().getMethod(retornaGetDoAtributo(nomeMetodo));

			Object resp = theMethod.invoke(objeto);

			if (resp != null) {

				// The getter result is taken as text. The comparison ignores case and drops
				// quotes from the literal, so 'SIM' matches "sim".
				if (condicao.equals(IGUAL)) {
					resposta = String.valueOf(resp).equalsIgnoreCase(valor.replace("'", ""));
				}
				else if (condicao.equals(DIFERENTE)) {
					resposta = !String.valueOf(resp).equalsIgnoreCase(valor.replace("'", ""));
				}

			}

		}
		catch (SecurityException e) {}
		catch (NoSuchMethodException e) {}
		catch (IllegalArgumentException e) {}
		catch (IllegalAccessException e) {}
		catch (InvocationTargetException e) {}

		return resposta;

	}


	/**
	 * Upper-cases only the first letter and prefixes "get". Null or empty input gives "", which
	 * matches no method, so executar returns false.
	 */
	public String retornaGetDoAtributo(String atributo) {

		String nomeDoGetter = "";

		if (atributo != null && !atributo.equals("")) {

			String primeiraLetra = atributo.substring(0, 1).toUpperCase();

			String restante = atributo.substring(1, atributo.length());

			nomeDoGetter = "get" + primeiraLetra + restante;

		}

		return nomeDoGetter;

	}

	/**
	 * Returns a new list on each call holding the two supported operators, == first.
	 */
	public List<String> condicoesValidas() {

		List<String> listaCondicoes = new ArrayList<String>();

		listaCondicoes.add(IGUAL);
		listaCondicoes.add(DIFERENTE);

		return listaCondicoes;

	}

	public String getNomeObjeto() {
		return nomeObjeto;
	}

	public void setNomeObjeto(String nomeObjeto) {
		this.nomeObjeto = nomeObjeto;
	}

	public String getNomeMetodo() {
		return nomeMetodo;
	}

	public void setNomeMetodo(String nomeMetodo) {
		this.nomeMetodo = nomeMetodo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getCondicao() {
		return condicao;
	}

	public void setCondicao(String condicao) {
		this.condicao = condicao;
	}

}
