package br.info.free.agendamedica.bean;

/**
 * Alarme de uma medicacao. O intervalo guarda o horario do proximo disparo, em milissegundos.
 */
public class Alarme {

	private int idAlarme;
	private long intervalo;
	private Medicacao medicacao;

	public int getIdAlarme() {
		return idAlarme;
	}

	public void setIdAlarme(int idAlarme) {
		this.idAlarme = idAlarme;
	}

	public long getIntervalo() {
		return intervalo;
	}

	public void setIntervalo(long intervalo) {
		this.intervalo = intervalo;
	}

	public void setMedicacao(Medicacao medicacao) {
		this.medicacao = medicacao;
	}
}
