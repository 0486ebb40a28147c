/*
 * Bean for the app's user, carrying the user's medications and consultations as lists. InicioTest
 * reads it back from the session under "usuario" after registration or start-up.
 */
package br.info.free.agendamedica.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * O usuario da agenda. As listas começam vazias, pois a tela de ultimos dados as percorre logo
 * após o cadastro.
 */
public class Usuario {

	private int idUsuario;
	private String nome;
	private String email;
	private String telefone;
	/**
	 * setMedicacoes and setConsultas keep the caller's list object as is, and the getters return
	 * that same object, so changes made through either side are shared.
	 */
	private List<Medicacao> medicacoes = new ArrayList<Medicacao>();
	private List<Consulta> consultas = new ArrayList<Consulta>();

	public int getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public List<Medicacao> getMedicacoes() {
		return medicacoes;
	}

	public void setMedicacoes(List<Medicacao> medicacoes) {
		this.medicacoes = medicacoes;
	}

	public List<Consulta> getConsultas() {
		return consultas;
	}

	public void setConsultas(List<Consulta> consultas) {
		this.consultas = consultas;
	}
}
