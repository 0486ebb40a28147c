/*
 * Generic builder contract whose montar returns the assembled E; the Divisao and ListaDeSelecao
 * builders implement it.
 */
package br.info.free.agendamedica.componente;

public interface Montavel<E> {

	E montar();

}
