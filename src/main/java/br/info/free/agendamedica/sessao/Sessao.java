/*
 * Holds app-wide state in one lazily created instance: an attribute map, a selected date EditText,
 * a stack of Conteiner objects, and a map of Views with a separate key list. Callers share it
 * through getSessao, so whatever one screen stores can be read by the next.
 */
package br.info.free.agendamedica.sessao;

import android.view.View;

import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.customizado.AgendaMedicaEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class Sessao {
	
	private static Sessao sessao;
	private Map<String, Object> atributos = new HashMap<String, Object>();
	private AgendaMedicaEditText editSeletorData;
	private Stack<Conteiner> pilha = new Stack<Conteiner>();
	private Map<String, View> parametros = new HashMap<String, View>();
	private List<String> keys = new ArrayList<String>();

	private Sessao(){
	}

	public static Sessao getSessao(){
		if(sessao == null){
			sessao = new Sessao();
		}
		return sessao;
	}

	/**
	 * put replaces any earlier value under the same key; getAtributo returns null for keys not
	 * present.
	 */
	public void addAtributo(String chave, Object valor){
		atributos.put(chave, valor);
	}

	public Object getAtributo(String chave){
		return atributos.get(chave);
	}
	
	public void removeAtributo(String chave){
		atributos.remove(chave);
	}
		
	public AgendaMedicaEditText getEditSeletorData() {
		return editSeletorData;
	}
	
	public void setEditSeletorData(AgendaMedicaEditText edit) {
		this.editSeletorData = edit;
	}

	/**
	 * Returns the map itself, so changes made by callers are seen by every user of the session.
	 */
	public Map<String, View> getParametros() {
		return parametros;
	}

	public void setParametros(Map<String, View> parametros) {
		this.parametros = parametros;
	}

	public List<String> getKeys() {
		return keys;
	}

	public void setKeys(List<String> keys) {
		this.keys = keys;
	}

	public void addConteiner(Conteiner conteiner) {
		pilha.push(conteiner);
	}

	/**
	 * Returns the live stack, so callers can pop or peek it directly; addConteiner pushes onto its
	 * top.
	 */
	public Stack<Conteiner> getPilha() {
		return pilha;
	}
	
}
