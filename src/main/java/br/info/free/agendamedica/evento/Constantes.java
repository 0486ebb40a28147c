/*
 * Shared string keys; interface fields are implicitly public static final constants.
 */
package br.info.free.agendamedica.evento;

public interface Constantes {

	static String USUARIO = "usuario";

	static String NAVEGOU_NA_MESMA_ACTIVITY = "navegou_na_activity";

	static String CONTAINER_ARMAZENADO = "conteiner_armazenado";

	static String VIEW_ARMAZENADA = "view_armazenada";

}
