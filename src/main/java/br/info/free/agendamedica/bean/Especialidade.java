/*
 * Bean for a medical specialty keyed by idEspecialidade; ControleCalendario puts its descricao
 * into a consultation event's description.
 */
package br.info.free.agendamedica.bean;

/**
 * Especialidade medica; as descricoes vem da tabela especialidade.
 */
public class Especialidade {

	private int idEspecialidade;
	private String descricao;

	public Especialidade() {
	}

	/**
	 * Sets only the id, leaving descricao null until something fills it.
	 */
	public Especialidade(int idEspecialidade) {
		this.idEspecialidade = idEspecialidade;
	}

	public int getIdEspecialidade() {
		return idEspecialidade;
	}

	public void setIdEspecialidade(int idEspecialidade) {
		this.idEspecialidade = idEspecialidade;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
