/*
 * Checked exception with no added state; callers must catch or declare it.
 */
package br.info.free.agendamedica.exception;

public class CampoObrigatorioException extends Exception {

	private static final long serialVersionUID = 1L;
}
