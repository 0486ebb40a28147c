/*
 * Empty Activity subclass; it adds no behaviour to Activity.
 */
package br.info.free.agendamedica;

import android.app.Activity;

public class MedicamentoActivity extends Activity{
}
