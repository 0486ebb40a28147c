/*
 * Settings screen built from the configuracao XML resource; AlarmeActivity reads alarme_som and
 * alarme_vibra from the default shared preferences.
 */
package br.info.free.agendamedica;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Configuracao extends PreferenceActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.configuracao);
	}
}
