/*
 * Declares a single accessor, getNome, that returns a name as a string.
 */
package br.info.free.agendamedica.componente;

public interface Leiaute {

	String getNome();

}
