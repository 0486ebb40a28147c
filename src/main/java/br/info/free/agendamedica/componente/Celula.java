package br.info.free.agendamedica.componente;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uma célula é uma entidade um pouco mais complexa, que
 * serve para organizar os componentes de maneira a não afetar
 * o layout.
 */
public final class Celula extends CelulaAbstrata {
	/**
	 * Instances come either from Construtor.montar, which checks the widths once, or from the
	 * no-argument constructor. They then change through add, adicionaComoDivisao and remove.
	 */
	String TIPO = "celula";
	String acao;
	boolean esconderFundo;
	/**
	 * Keeps insertion order. When built through Construtor this is the builder's own list, not a
	 * copy.
	 */
	List<Componente> componentes = new ArrayList<Componente>();
	private boolean comContexto;
	private String id;
	private static final String COMPONENTE = "Componente ";
	private static final String NAO_EH_VALIDO = " n\u00c3\u00a3o \u00c3\u00a9 v\u00c3\u00a1lido.";
	
	public String getTIPO() {
		return TIPO;
	}

	public List<Componente> getComponentes() {
		// Read-only view, so every change goes through the methods that run the width check.
		return Collections.unmodifiableList(componentes);
	}
	
	public void add(Componente componente){
		// Only ComponenteImpl or Divisao instances are stored. Other Componente implementations
		// and null end in an exception.
		if(!(componente instanceof ComponenteImpl) && !(componente instanceof Divisao))
			throw new IllegalArgumentException(COMPONENTE+componente.toString()+NAO_EH_VALIDO);
		componentes.add(componente);
		// Runs after the append, so the new entry is included in the total; a refused entry is
		// taken out again.
		validaOUltimoAdicionado();
	}
	/**
	 * Adiciona um componente. Quanto à largura do componente, essa deverá ser
	 * calculada em tempo de execução no celular, para que seja adaptada de acordo
	 * com a tela do celular.
	 * @param componente componente que deseja adicionar como uma divisão dentro da
	 * Celula.
	 */
	public void adicionaComoDivisao(Componente componente){
		if(!(componente instanceof ComponenteImpl))
			throw new IllegalArgumentException(COMPONENTE+componente.toString()+NAO_EH_VALIDO);
		// Width "-1" counts as zero in validaEstadoDasLargurasDasDivisoes, so this overload does
		// not run that check.
		componentes.add(new Divisao.Construtor() //
												.add(componente) //
												.comLargura("-1") //
												.montar());
	}
	
	public void adicionaComoDivisao(Componente componente, String largura){
		if(!(componente instanceof ComponenteImpl))
			throw new IllegalArgumentException(COMPONENTE+componente.toString()+NAO_EH_VALIDO);
		// The width must parse as a float. The check after the append throws NumberFormatException
		// otherwise, and the division is taken out again.
		componentes.add(new Divisao.Construtor() //
												.add(componente) //
												.comLargura(largura) //
												.montar());
		validaOUltimoAdicionado();
	}

	private void validaOUltimoAdicionado() {
		try {
			validaEstadoDasLargurasDasDivisoes();
		} catch (RuntimeException e) {
			componentes.remove(componentes.size() - 1);
			throw e;
		}
	}
	
	public void remove(Componente componente){
		// No width check here, since removing can only lower the total or change which element is
		// first.
		componentes.remove(componente);
	}
	
	public String getAcao() {
		return acao;
	}
	public void setAcao(String novaAcao) {
		acao = novaAcao;
	}

	public boolean isEsconderFundo() {
		return esconderFundo;
	}

	public void setEsconderFundo(boolean novoEsconderFundo) {
		esconderFundo = novoEsconderFundo;
	}
	
	/**
	 * Valida a largura das divisões, somente caso a primeira caixa
	 * contida na celula seja uma divisão, tendo somatória máxima
	 * de 1. Caso contrário, dispara uma exceção.
	 */
	private void validaEstadoDasLargurasDasDivisoes(){
		// Widths are fractions of the cell. For example, "0.5" + "0.3" + "-1" totals 0.8 and
		// passes, while "0.6" + "0.5" totals 1.1 and throws.
		float tamanhoMaximoDasLargurasDasDivisoes = 1;
		float tamanhoTotalDasLargurasDasDivisoes = 0;
		// When the first element is a ComponenteImpl, no widths are checked at all, even those of
		// later Divisao entries.
		if(!componentes.isEmpty() && componentes.get(0) instanceof Divisao){
			for (Componente componente : componentes) {
				if(componente instanceof Divisao){
					Divisao divisao = (Divisao) componente;
					float larguraDaDivisao = Float.parseFloat(divisao.largura);
					/*
					 * Quando é atribuido -1 para a largura da divisão, para que o celular
					 * faça os calculos, a largura da divisão será zero.
					 */
					if(larguraDaDivisao == -1){
						larguraDaDivisao = 0;
					}
					tamanhoTotalDasLargurasDasDivisoes += larguraDaDivisao;
				}
			}
			// The comparison is strictly greater, so a total of exactly 1 is accepted.
			if(tamanhoTotalDasLargurasDasDivisoes > tamanhoMaximoDasLargurasDasDivisoes){
				throw new IllegalStateException("Tamanho total das larguras das divis\u00c3\u00b5es n\u00c3\u00a3o deve ultrapassar: "+tamanhoMaximoDasLargurasDasDivisoes);
			}
		}
	}

	/**
	 * Uses acao, componentes and esconderFundo only. Cells that differ only in id or comContexto
	 * are equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((acao == null) ? 0 : acao.hashCode());
		result = prime * result + ((componentes == null) ? 0 : componentes.hashCode());
		result = prime * result + (esconderFundo ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Celula other = (Celula) obj;
		if (acao == null) {
			if (other.acao != null)
				return false;
		} else if (!acao.equals(other.acao))
			return false;
		if (componentes == null) {
			if (other.componentes != null)
				return false;
		} else if (!componentes.equals(other.componentes))
			return false;
		if (esconderFundo != other.esconderFundo)
			return false;
		return true;
	}
	
	public static class Construtor implements Montavel<Celula> {

		List<Componente> componentes = new ArrayList<Componente>();
		boolean esconderFundo;
		String acao;

		@Override
		public Celula montar() {
			Celula celula = new Celula();
			celula.acao = acao;
			celula.esconderFundo = esconderFundo;
			// The cell takes the builder's list, so calling add on this Construtor after montar
			// also changes the built cell, without a check.
			celula.componentes = componentes;
			// Construtor.add and adicionaComoDivisao never validate, so a width overflow first
			// shows up here.
			celula.validaEstadoDasLargurasDasDivisoes();
			return celula;
		}
		
		public Construtor comAcao(String acao){
			this.acao = acao;
			return this;
		}
		
		public Construtor comEsconderFundo(boolean esconderFundo){
			this.esconderFundo = esconderFundo;
			return this;
		}
		
		public Celula.Construtor add(Componente componente){
			if(!(componente instanceof ComponenteImpl) && !(componente instanceof Divisao))
				throw new IllegalArgumentException(COMPONENTE+componente.toString()+NAO_EH_VALIDO);
			componentes.add(componente);
			return this;
		}
		
		/**
		 * Adiciona um componente. Quanto à largura do componente, essa deverá ser
		 * calculada em tempo de execução no celular, para que seja adaptada de acordo
		 * com a tela do celular.
		 * @param componente componente que deseja adicionar como uma divisão dentro da
		 * Celula.
		 */
		public Celula.Construtor adicionaComoDivisao(Componente componente){
			if(!(componente instanceof ComponenteImpl))
				throw new IllegalArgumentException(COMPONENTE+componente.toString()+NAO_EH_VALIDO);
			componentes.add(new Divisao.Construtor() //
													.add(componente) //
													.comLargura("-1") //
													.montar());
			return this;
		}
		
		public Celula.Construtor adicionaComoDivisao(Componente componente, String largura){
			if(!(componente instanceof ComponenteImpl))
				throw new IllegalArgumentException(COMPONENTE+componente.toString()+NAO_EH_VALIDO);
			componentes.add(new Divisao.Construtor() //
													.add(componente) //
													.comLargura(largura) //
													.montar());
			return this;
		}
	}

	public boolean isComContexto() {
		return comContexto;
	}

	public void setComContexto(boolean comContexto) {
		this.comContexto = comContexto;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
