/*
 * Bean for a scheduled medication. ControleAlarme uses getNome in the next-dose notice text.
 * qtdAlarmeRestante mirrors the stored count that ControleAlarme lowers by one, through
 * MedicacaoDAO, when it schedules a following dose with descontarDose.
 */
package br.info.free.agendamedica.bean;

/**
 * Medicacao agendada. O intervalo e o numero de horas entre as doses, como texto ("8"); dosagem
 * marca a dose em ml e comprimido a dose em comprimidos.
 */
public class Medicacao {

	private int idMedicacao;
	/**
	 * Hours between doses, kept as text such as "8". In AlarmeTest, an 08:00 first dose with an
	 * 8-hour interval gives the 16:00 shown in the next-dose notice.
	 */
	private String intervalo;
	private Medico medico;
	private String tarja;
	private String nome;
	private int qtdDiasMedicacao;
	private int qtdDosagemComprimido;
	private boolean terceiro;
	private String nomeHospital;
	private String horarioAtendimento;
	private String dataAtendimento;
	/**
	 * Doses still to come. AlarmeTest sees the stored value fall 2, 1, 0 as each alarm fires,
	 * after which no alarm row remains.
	 */
	private int qtdAlarmeRestante;
	/**
	 * dosagem and comprimido are separate flags, so this bean allows both or neither to be true;
	 * choosing one is up to the code that fills them.
	 */
	private boolean dosagem;
	private boolean comprimido;

	public int getIdMedicacao() {
		return idMedicacao;
	}

	public void setIdMedicacao(int idMedicacao) {
		this.idMedicacao = idMedicacao;
	}

	public String getIntervalo() {
		return intervalo;
	}

	public void setIntervalo(String intervalo) {
		this.intervalo = intervalo;
	}

	public void setMedico(Medico medico) {
		this.medico = medico;
	}

	public void setTarja(String tarja) {
		this.tarja = tarja;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getQtdDiasMedicacao() {
		return qtdDiasMedicacao;
	}

	public void setQtdDiasMedicacao(int qtdDiasMedicacao) {
		this.qtdDiasMedicacao = qtdDiasMedicacao;
	}

	public int getQtdDosagemComprimido() {
		return qtdDosagemComprimido;
	}

	public void setQtdDosagemComprimido(int qtdDosagemComprimido) {
		this.qtdDosagemComprimido = qtdDosagemComprimido;
	}

	public boolean isTerceiro() {
		return terceiro;
	}

	public void setTerceiro(boolean terceiro) {
		this.terceiro = terceiro;
	}

	public void setNomeHospital(String nomeHospital) {
		this.nomeHospital = nomeHospital;
	}

	public String getHorarioAtendimento() {
		return horarioAtendimento;
	}

	public void setHorarioAtendimento(String horarioAtendimento) {
		this.horarioAtendimento = horarioAtendimento;
	}

	public String getDataAtendimento() {
		return dataAtendimento;
	}

	public void setDataAtendimento(String dataAtendimento) {
		this.dataAtendimento = dataAtendimento;
	}

	public int getQtdAlarmeRestante() {
		return qtdAlarmeRestante;
	}

	public void setQtdAlarmeRestante(int qtdAlarmeRestante) {
		this.qtdAlarmeRestante = qtdAlarmeRestante;
	}

	public boolean isDosagem() {
		return dosagem;
	}

	public void setDosagem(boolean dosagem) {
		this.dosagem = dosagem;
	}

	public boolean isComprimido() {
		return comprimido;
	}

	public void setComprimido(boolean comprimido) {
		this.comprimido = comprimido;
	}
}
