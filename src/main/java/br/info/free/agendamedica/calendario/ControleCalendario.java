package br.info.free.agendamedica.calendario;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract;

import br.info.free.agendamedica.R;
import br.info.free.agendamedica.bean.Consulta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Grava as consultas agendadas como eventos no calendario do aparelho.
 */
public class ControleCalendario {

	/**
	 * Calendario principal do aparelho.
	 */
	private static final long ID_CALENDARIO = 1;

	/**
	 * Duracao do evento: uma hora.
	 */
	private static final long DURACAO = 60 * 60 * 1000;

	private Activity activity;

	public ControleCalendario(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Insere o evento da consulta (titulo, especialidade do medico e horario) pelo ContentResolver.
	 * Data e hora ilegiveis lancam ParseException.
	 */
	public void criarEvento(Consulta consulta) throws ParseException {
		String horario = consulta.getData() + " " + consulta.getHora();
		long inicio = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(horario).getTime();

		ContentValues evento = new ContentValues();
		evento.put(CalendarContract.Events.CALENDAR_ID, ID_CALENDARIO);
		evento.put(CalendarContract.Events.TITLE, activity.getString(R.string.evento_consulta_agendada));
		evento.put(CalendarContract.Events.DESCRIPTION,
				activity.getString(R.string.evento_especialidade, consulta.getMedico().getEspecialidade().getDescricao())
				+ "\n" + activity.getString(R.string.horario_agendado, horario));
		evento.put(CalendarContract.Events.DTSTART, inicio);
		evento.put(CalendarContract.Events.DTEND, inicio + DURACAO);
		evento.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, evento);
	}
}
