/*
 * Holds the content of a social-style cell: a photo, main text, description, action, color, and
 * either one right-side component or a list of buttons. The setters and the builder methods keep
 * those two right-side options apart. Setting one while the other is present throws
 * IllegalStateException. The nested builder collects the same fields, and montar copies them into
 * a new cell without checking the exclusion again.
 */
package br.info.free.agendamedica.componente;

import java.util.ArrayList;
import java.util.List;

public final class CelulaSocial extends CelulaAbstrata {
	/**
	 * Unlike the other fields this one is final, so getTIPO always reports "celulaSocial".
	 */
	final String TIPO = "celulaSocial";
	
	String acao;
	String cor;
	String descricao;
	Foto foto;
	String textoPrincipal;
	Componente componenteDaLateralDireita;
	List<Botao> botoes = new ArrayList<Botao>();

	public String getTIPO() {
        return TIPO;
    }

	/**
	 * @return a foto desta célula.
	 */
	public Foto getFoto() {
		return foto;
	}
	
	public void setFoto(Foto foto) {
		this.foto = foto;
	}

	/**
	 * @return Um texto informativo.
	 */
	public String getTextoPrincipal() {
		return textoPrincipal;
	}
	
	public void setTextoPrincipal(String textoPrincipal) {
		this.textoPrincipal = textoPrincipal;
	}

	/**
	 * @return Um texto descrevendo este item. 
	 */
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * A lateral direita pode ser qualquer componente, mas não pode
	 * coexistir com botões.
	 * 
	 * @return A lateral direita. 
	 */
	public Componente getComponenteDaLateralDireita() {
		return componenteDaLateralDireita;
	}
	
	/**
	 * Only a non-empty button list blocks this. With the default empty list it succeeds, and
	 * passing null clears the component so buttons can be set again.
	 */
	public void setComponenteDaLateralDireita(Componente componenteDaLateralDireita) {
		if(!botoes.isEmpty()){
			throw new IllegalStateException("N\u00c3\u00a3o pode haver bot\u00c3\u00b5es e componenteDaLateralDireita na mesma celula");
		}
		this.componenteDaLateralDireita = componenteDaLateralDireita;
	}

	/**
	 * Estes botões só preencherão o campo caso ninguém preencha a
	 * lateral direita. 
	 * @return os botões da célula.
	 */
	public List<Botao> getBotoes() {
		// Returns the cell's own list, not a copy, so anything added through it goes straight into
		// the cell.
		return botoes;
	}
	
	/**
	 * Throws whenever a right-side component is present, even for an empty list. Call
	 * setComponenteDaLateralDireita(null) first to lift the block.
	 */
	public void setBotoes(List<Botao> botoes) {
		if(componenteDaLateralDireita != null){
			throw new IllegalStateException("N\u00c3\u00a3o pode haver bot\u00c3\u00b5es e componenteDaLateralDireita na mesma celula");
		}
		this.botoes = botoes;
	}

	public String getAcao() {
		return acao;
	}

	public void setAcao(String acao) {
		this.acao = acao;
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}
	
	/**
	 * Each builder keeps its own button list, starting empty. montar can be called more than once,
	 * and each call gives a separate cell.
	 */
	public static class Construtor implements Montavel<CelulaSocial> {
		Foto foto;
		String textoPrincipal;
		String descricao;
		Componente componenteDaLateralDireita;
		List<Botao> botoes = new ArrayList<Botao>();
		String acao;
		String cor;
		
		@Override
		public CelulaSocial montar() {
			CelulaSocial celulaSocial = new CelulaSocial();
			celulaSocial.foto = this.foto;
			celulaSocial.textoPrincipal = this.textoPrincipal;
			celulaSocial.descricao = this.descricao;
			celulaSocial.componenteDaLateralDireita = this.componenteDaLateralDireita;
			// Each cell gets its own copy of the builder's list.
			celulaSocial.botoes = new ArrayList<Botao>(this.botoes);
			celulaSocial.acao = this.acao;
			celulaSocial.cor = this.cor;
			return celulaSocial;
		}
		
		public Construtor comFoto(Foto foto) {
			this.foto = foto;
			return this;
		}

		public Construtor comTextoPrincipal(String textoPrincipal) {
			this.textoPrincipal = textoPrincipal;
			return this;
		}

		public Construtor comDescricao(String descricao) {
			this.descricao = descricao;
			return this;
		}

		public Construtor comComponenteDaLateralDireita(Componente componenteDaLateralDireita) {
			// The check runs on each call, so order matters. Once a button is added this throws,
			// and once a component is set, comBotoes and adicionaBotao throw.
			if(!botoes.isEmpty()){
				throw new IllegalStateException("N\u00c3\u00a3o pode haver bot\u00c3\u00b5es e componenteDaLateralDireita na mesma celula");
			}
			this.componenteDaLateralDireita = componenteDaLateralDireita;
			return this;
		}

		public Construtor comBotoes(List<Botao> botoes) {
			if(componenteDaLateralDireita != null){
				throw new IllegalStateException("N\u00c3\u00a3o pode haver bot\u00c3\u00b5es e componenteDaLateralDireita na mesma celula");
			}
			// Keeps the caller's list object itself. A later adicionaBotao appends to that same
			// list until montar copies it.
			this.botoes = botoes;
			return this;
		}
		
		/**
		 * Appends to whatever list the builder holds at the moment: its own default list, or the
		 * one given to comBotoes.
		 */
		public Construtor adicionaBotao(Botao botao) {
			if(componenteDaLateralDireita != null){
				throw new IllegalStateException("N\u00c3\u00a3o pode haver bot\u00c3\u00b5es e componenteDaLateralDireita na mesma celula");
			}
			this.botoes.add(botao);
			return this;
		}
		
		public Construtor comAcao(String acao) {
			this.acao = acao;
			return this;
		}
		
		public Construtor comCor(String cor) {
			this.cor = cor;
			return this;
		}
		
	}
}
