/*
 * Plain bean for a scheduled consultation: who has it, with which doctor and when, plus fields for
 * a return visit. ControleCalendario reads data, hora and the doctor's specialty from it to build
 * a calendar event.
 */
package br.info.free.agendamedica.bean;

/**
 * Consulta marcada; data no formato dd/MM/yyyy e hora no formato HH:mm.
 */
public class Consulta {

	private int idConsulta;
	private Usuario usuario;
	private Medico medico;
	/**
	 * Joined with hora as "dd/MM/yyyy HH:mm" by ControleCalendario.criarEvento, which throws
	 * ParseException when the text does not fit that pattern.
	 */
	private String data;
	private String hora;
	private boolean retorno;
	private String dataRetorno;
	private String horaRetorno;

	public void setIdConsulta(int idConsulta) {
		this.idConsulta = idConsulta;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Medico getMedico() {
		return medico;
	}

	public void setMedico(Medico medico) {
		this.medico = medico;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public void setRetorno(boolean retorno) {
		this.retorno = retorno;
	}

	public void setDataRetorno(String dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	public void setHoraRetorno(String horaRetorno) {
		this.horaRetorno = horaRetorno;
	}
}
