/*
 * Sets a boolean property on a named object at run time. executar fetches the object registered
 * under nomeObjeto in GerenciadorEventos and derives a setter name from nomeMetodo. It then strips
 * single quotes from valor and calls the setter with the parsed boolean. Reflection errors are
 * logged under the tag EVENTO, and the command always returns null.
 */
package br.info.free.agendamedica.evento;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Atribuicao implements Comando {

	private String nomeObjeto;

	private String nomeMetodo;

	private String valor;

	@Override
	public Object executar() {

		try {

			Object objeto = GerenciadorEventos.getInstance().getObjeto(nomeObjeto);

			// getDeclaredMethod sees only methods declared on the object's own class, not
			// inherited ones, and looks for a single boolean parameter, as setAtivo takes.
			Method theMethod = objeto.getClass().getDeclaredMethod(retornaSetDoAtributo(nomeMetodo), boolean.class);

			// The stripped text is stored back into the field, so "'true'" becomes "true".
			// Boolean.valueOf gives true only for "true" in any case; other text, such as "sim",
			// gives false.
			setValor(valor.replace("'", ""));

			if (theMethod != null) {
				theMethod.invoke(objeto, Boolean.valueOf(valor));
			}

		}
		catch (SecurityException e) {
			Log.e("EVENTO", e.getMessage());
		}
		catch (NoSuchMethodException e) {
			Log.e("EVENTO", e.getMessage());
		}
		catch (IllegalArgumentException e) {
			Log.e("EVENTO", e.getMessage());
		}
		catch (IllegalAccessException e) {
			Log.e("EVENTO", e.getMessage());
		}
		catch (InvocationTargetException e) {
			Log.e("EVENTO", nomeObjeto + ", " + nomeMetodo);
		}

		return null;

	}

	/**
	 * Upper-cases the first letter of nomeMetodo and prefixes "set", so "ativo" becomes
	 * "setAtivo". A null or empty argument gives "", which matches no method and ends in a logged
	 * NoSuchMethodException.
	 */
	private String retornaSetDoAtributo(String atributo) {

		String nomeDoSetter = "";

		if (atributo != null && !atributo.equals("")) {

			String primeiraLetra = nomeMetodo.substring(0, 1).toUpperCase();

			String demaisLetras = nomeMetodo.substring(1, nomeMetodo.length());

			nomeDoSetter = "set" + primeiraLetra + demaisLetras;

		}

		return nomeDoSetter;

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

}
