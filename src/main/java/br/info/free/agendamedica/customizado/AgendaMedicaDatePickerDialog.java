package br.info.free.agendamedica.customizado;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Dialogo de data (dialogo 1) dos seletores de data.
 */
public class AgendaMedicaDatePickerDialog extends DatePickerDialog {

	public AgendaMedicaDatePickerDialog(Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}
}
