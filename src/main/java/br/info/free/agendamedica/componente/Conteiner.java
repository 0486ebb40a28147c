/*
 * Collects screens and layouts in two ordered lists, with a deslizante flag. Each add rejects an
 * entry equal to one already held. Equality, hashing and toString look only at the layouts. The
 * nested builder checks for duplicates the same way, and montar replays its entries through the
 * container's add methods.
 */
package br.info.free.agendamedica.componente;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Conteiner  {
	
	private final List<Tela> telas = new ArrayList<Tela>();
	private final List<Leiaute> leiautes = new ArrayList<Leiaute>();
	private boolean deslizante = false;

	/**
	 * Adiciona uma tela ao conteiner.
	 * 
	 * @param tela a tela a adicionar; não pode já estar no conteiner.
	 */
	public void add(Tela tela) {
		// contains relies on Tela's equals, so this rejects an equal screen as well as the same
		// instance.
		if(this.telas.contains(tela)){
			throw new IllegalArgumentException("Tela j\u00c3\u00a1 foi adicionada ao conteiner");
		}
		this.telas.add(tela);
	}
	
	/**
	 * Removes the first entry equal to the given screen. If there is none, the list stays as it
	 * was.
	 */
	public void remove(Tela tela){
		this.telas.remove(tela);
	}
	
	public List<Tela> getTelas() {
		// A read-only view of the live list, so later add and remove calls show up in it.
		return Collections.unmodifiableList(this.telas);
	}

	/**
	 * Adiciona um leiaute ao conteiner.
	 * 
	 * @param leiaute o leiaute a adicionar; não pode já estar no conteiner.
	 */
	public void add(Leiaute leiaute) {
		if(this.leiautes.contains(leiaute)){
			throw new IllegalArgumentException("Leiaute j\u00c3\u00a1 foi adicionada ao conteiner");
		}
		this.leiautes.add(leiaute);
	}
	
	public void remove(Leiaute leiaute){
		this.leiautes.remove(leiaute);
	}
	
	public List<Leiaute> getLeiautes() {
		return Collections.unmodifiableList(this.leiautes);
	}

	public boolean isDeslizante() {
		return deslizante;
	}

	/**
	 * @param novoDeslizante se o conteiner é deslizante.
	 */
	public void setDeslizante(boolean novoDeslizante) {
		this.deslizante = novoDeslizante;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only layouts count here. Two containers with the same layouts in the same order are
		// equal even if their screens or flag differ.
		result = prime * result + ((leiautes == null) ? 0 : leiautes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if(obj == null){
			return false;
		}
		if(!(obj instanceof Conteiner)){
			return false;
		}
		Conteiner other = (Conteiner) obj;
		if (leiautes == null) {
			if (other.leiautes != null)
				return false;
		} else if (!leiautes.equals(other.leiautes))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		StringBuffer msgToString = new StringBuffer("["+this.getClass().getSimpleName()+":"+this.hashCode());
		if(!leiautes.isEmpty()){
			msgToString.append(" = ");
		}
		for (Leiaute leiaute : leiautes) {
			// add rejects equal layouts, so only the final entry matches the last element, and
			// every name but the last gets a trailing comma. Layouts A and B give "[Conteiner:h =
			// A,B]", where h is the hash; with no layouts the result is "[Conteiner:h]".
			if(leiautes.get(leiautes.size()-1).equals(leiaute)){
				msgToString.append(leiaute.getNome());
			}else{
				msgToString.append(leiaute.getNome());
				msgToString.append(',');
			}
		}
		msgToString.append(']');
		
		return msgToString.toString();
	}
	
	public static class Construtor implements Montavel<Conteiner> {
		
		private final List<Leiaute> leiautes = new ArrayList<Leiaute>();
		private final List<Tela> telas = new ArrayList<Tela>();
		private boolean  deslizante;
		
		public Construtor(){
		}
		
		@Override
		public Conteiner montar() {
			// Goes through the container's add methods, so its duplicate checks run again. Layouts
			// go in before screens, and each list keeps the order of its builder calls.
			Conteiner conteiner = new Conteiner();
			for(Leiaute umLeiaute : leiautes){
				conteiner.add(umLeiaute);
			}
			for(Tela umaTela : telas){
				conteiner.add(umaTela);
			}
			conteiner.deslizante = this.deslizante;
			return conteiner;
		}
		
		public Conteiner.Construtor add(Leiaute leiaute) {
			if(this.leiautes.contains(leiaute)){
				throw new IllegalArgumentException("Leiaute j\u00c3\u00a1 foi adicionada ao conteiner");
			}
			this.leiautes.add(leiaute);
			return this;
		}
		
		public Conteiner.Construtor add(Tela tela) {
			if(this.telas.contains(tela)){
				throw new IllegalArgumentException("Tela j\u00c3\u00a1 foi adicionada ao conteiner");
			}
			this.telas.add(tela);
			return this;
		}
		
		public Conteiner.Construtor comDeslizante(boolean novoDeslizante) {
			this.deslizante = novoDeslizante;
			return this;
		}
	}

	
}
