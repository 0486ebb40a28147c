/*
 * Static helpers that validate user-entered times and check that a date and time are not already
 * past.
 */
package br.info.free.agendamedica.util;

import java.util.Calendar;

public class Util {

    /**
     * Null, under five characters or not digits:digits fails; "23:59" passes, "24:00" fails.
     */
    public static boolean validarHora(String hora) {
        boolean ok = false;
        // The optional trailing group lets a seconds part such as "10:30:15" pass; only hours and
        // minutes are range-checked.
        if (hora != null && hora.length() >= 5 && hora.matches("\\d+:\\d+(:.*)?")) {
            String[] registros = hora.split(":");
            if (Integer.valueOf(registros[0]) <= 23) {
                if (Integer.valueOf(registros[1]) <= 59) {
                    ok = true;
                }
            }
        }

        return ok;
    }

    public static boolean validarDataHora(String hora, String data) {
        Calendar cal = Calendar.getInstance();
        String[] registrosData = data.split("/");

        String[] registrosHora = hora.split(":");
        // Expects data as day/month/year and hora as hour:minute; the month is reduced by one
        // because Calendar months count from zero, so month 3 becomes index 2.
        cal.set(Integer.valueOf(registrosData[2]), Integer.valueOf(registrosData[1]) - 1,
                Integer.valueOf(registrosData[0]), Integer.valueOf(registrosHora[0]), Integer.valueOf(registrosHora[1]));

        Calendar calAtual = Calendar.getInstance();
        return cal.getTimeInMillis() >= calAtual.getTimeInMillis();
    }
}
