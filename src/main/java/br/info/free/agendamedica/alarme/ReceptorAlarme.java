package br.info.free.agendamedica.alarme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.info.free.agendamedica.AlarmeActivity;
import br.info.free.agendamedica.bean.Alarme;
import br.info.free.agendamedica.dao.AlarmeDAO;

/**
 * Recebe o disparo "EXECUTAR_ALARME" e abre AlarmeActivity com o "id_alarme". Ao ligar o
 * aparelho (BOOT_COMPLETED), agenda de novo os alarmes guardados, que o Android apaga ao
 * reiniciar.
 */
public class ReceptorAlarme extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			// sem aviso de proxima dose, o id da medicacao nao e usado
			ControleAlarme controleAlarme = new ControleAlarme(context);
			for (Alarme alarme : AlarmeDAO.carregarAlarmesParaReagendar(context)) {
				controleAlarme.agendar(alarme.getIdAlarme(), alarme.getIntervalo(), false, false, 0);
			}
		} else {
			Intent alarme = new Intent(context, AlarmeActivity.class);
			alarme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			alarme.putExtra("id_alarme", intent.getStringExtra("id_alarme"));
			context.startActivity(alarme);
		}
	}
}
