/*
 * Defines a screen type, tagged "telaAutoAjustavel", whose adicionaComponente methods accept only
 * Icone and CaixaDePerfil components, and which also holds an edit-action string. Instances are
 * built through the nested Construtor. Its inherited fluent setters, its own adicionaComponente
 * and its comAcaoDeEdicao gather the values, and montar copies them onto a fresh screen. Equality
 * and hashing extend Tela's with the component list.
 */
package br.info.free.agendamedica.componente;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class TelaAutoAjustavel extends Tela {
	String TIPO = "telaAutoAjustavel";

	private List<Componente> componentes = new ArrayList<Componente>();

	public String getTIPO() {
		return TIPO;
	}

	public List<Componente> getComponentes() {
		return componentes;
	}

	public void adicionaComponente(Componente componente) {
		// The check uses instanceof, so subclasses of Icone or CaixaDePerfil also pass, while a
		// null argument fails both checks and throws.
		if (componente instanceof Icone || componente instanceof CaixaDePerfil) {
			this.componentes.add(componente);
		} else {
			throw new InvalidParameterException("SÃ£o aceitos apenas componentes dos tipos "
					+ "br.com.bb.mov.componentes.Icone e br.com.bb.mov.componentes.CaixaDePerfil");
		}
	}

	/**
	 * Replaces the whole list without the type check, so a caller of this protected setter decides
	 * what the list may contain.
	 */
	protected void setComponentes(List<Componente> componentes) {
		this.componentes = componentes;
	}
	private String acaoDeEdicao;
	public void setAcaoDeEdicao(String acaoDeEdicao) {
		this.acaoDeEdicao = acaoDeEdicao;
	}

	public String getAcaoDeEdicao() {
		return acaoDeEdicao;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((componentes == null) ? 0 : componentes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Requires an exact class match, so a subclass instance never equals a TelaAutoAjustavel
		// even when their fields match.
		if (getClass() != obj.getClass())
			return false;
		TelaAutoAjustavel other = (TelaAutoAjustavel) obj;
		if (componentes == null) {
			if (other.componentes != null)
				return false;
		} else if (!componentes.equals(other.componentes))
			return false;
		return true;
	}

	public static class Construtor extends Tela.Construtor<Construtor> implements Montavel<TelaAutoAjustavel> {
		List<Componente> componentes = new ArrayList<Componente>();

		@Override
		public TelaAutoAjustavel montar() {
			TelaAutoAjustavel telaAutoAjustavel = new TelaAutoAjustavel();
			
			telaAutoAjustavel.nome = nome;
			telaAutoAjustavel.titulo = titulo;
			telaAutoAjustavel.orientacoesSuportadas = orientacoesSuportadas;
			telaAutoAjustavel.forcarOrientacao = forcarOrientacao;
			telaAutoAjustavel.atalho = atalho;
			telaAutoAjustavel.offline = offline;
			telaAutoAjustavel.acaoRetorno = acaoRetorno;
			telaAutoAjustavel.parametrosDeSessao = parametrosDeSessao;
			telaAutoAjustavel.mensagemDeConfirmacaoParaVoltar = mensagemDeConfirmacaoParaVoltar;
			telaAutoAjustavel.testeira = testeira;
			
			// The screen receives the builder's own list, not a copy, so components added to this
			// builder after montar also appear in the screen it built.
			telaAutoAjustavel.componentes = componentes;
			telaAutoAjustavel.acaoAoArrastar = acaoAoArrastar;
			telaAutoAjustavel.acaoDeEdicao = acaoDeEdicao;

			return telaAutoAjustavel;
		}

		public Construtor adicionaComponente(Componente componente) {
			if (componente instanceof Icone || componente instanceof CaixaDePerfil) {
				this.componentes.add(componente);
			} else {
				throw new InvalidParameterException("SÃ£o aceitos apenas componentes dos tipos "
						+ "br.com.bb.mov.componentes.Icone e br.com.bb.mov.componentes.CaixaDePerfil");
			}
			// Returning the builder lets calls chain, for example
			// adicionaComponente(icone).comAcaoDeEdicao(acao).montar().
			return this;
		}
		String acaoDeEdicao;
		
		public Construtor comAcaoDeEdicao(String acaoDeEdicao) {
			this.acaoDeEdicao = acaoDeEdicao;
			return this;
		}
	}
}
