package br.info.free.agendamedica.evento;

/**
 * Contract every parsed event statement meets; executar runs it and may return null.
 */
public interface Comando {

	public Object executar();

}
