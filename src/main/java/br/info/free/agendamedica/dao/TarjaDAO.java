/*
 * Declares a class that has no fields or methods.
 */
package br.info.free.agendamedica.dao;

public class TarjaDAO {
}
