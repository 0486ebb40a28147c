/*
 * Empty abstract base type that Celula and CelulaSocial both extend.
 */
package br.info.free.agendamedica.componente;

public abstract class CelulaAbstrata {

}
