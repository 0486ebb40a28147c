/*
 * Bean for a doctor with name, phone and specialty. A consultation reaches the specialty
 * description through getMedico().getEspecialidade(), so both must be set before
 * ControleCalendario builds an event.
 */
package br.info.free.agendamedica.bean;

public class Medico {

	private int idMedico;
	private String nome;
	private String telefone;
	private Especialidade especialidade;

	public Medico() {
	}

	/**
	 * Sets only the id; nome, telefone and especialidade stay null.
	 */
	public Medico(int idMedico) {
		this.idMedico = idMedico;
	}

	public int getIdMedico() {
		return idMedico;
	}

	public void setIdMedico(int idMedico) {
		this.idMedico = idMedico;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public Especialidade getEspecialidade() {
		return especialidade;
	}

	public void setEspecialidade(Especialidade especialidade) {
		this.especialidade = especialidade;
	}
}
