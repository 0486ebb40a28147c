package br.info.free.agendamedica.alarme;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import br.info.free.agendamedica.MensagemNotificacaoActivity;
import br.info.free.agendamedica.R;
import br.info.free.agendamedica.bean.Medicacao;
import br.info.free.agendamedica.dao.MedicacaoDAO;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Agenda as doses no AlarmManager. O PendingIntent e o mesmo que MedicacaoDAO.excluirMedicacao
 * cancela: a acao "EXECUTAR_ALARME" com o id do alarme como request code e no extra "id_alarme".
 */
public class ControleAlarme {

	private Context ctx;
	private Medicacao medicacao;

	public ControleAlarme(Context ctx) {
		this.ctx = ctx;
	}

	public ControleAlarme(Context ctx, Medicacao medicacao) {
		this.ctx = ctx;
		this.medicacao = medicacao;
	}

	/**
	 * Agenda o alarme para horario (em milissegundos). Numa dose seguinte, descontarDose tira uma
	 * das doses restantes e notificar avisa da proxima dose com uma notificacao de id idAlarme, que
	 * abre MensagemNotificacaoActivity.
	 */
	public void agendar(int idAlarme, long horario, boolean descontarDose, boolean notificar, int idMedicacao) {
		Intent it = new Intent("EXECUTAR_ALARME");
		it.putExtra("id_alarme", String.valueOf(idAlarme));
		PendingIntent p = PendingIntent.getBroadcast(ctx, idAlarme, it, 0);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, horario, p);

		if (descontarDose) {
			MedicacaoDAO.subtrairUmEmQtdAlarmeRestante(ctx, idAlarme);
		}
		if (notificar) {
			String mensagem = ctx.getString(R.string.medicacao_horario_agendado, medicacao.getNome(),
					new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(horario)));
			Intent mensagemNotificacao = new Intent(ctx, MensagemNotificacaoActivity.class);
			mensagemNotificacao.putExtra("mensagem_notificacao", mensagem);
			// a mensagem muda a cada dose, por isso o extra e atualizado
			PendingIntent aoTocar = PendingIntent.getActivity(ctx, idMedicacao, mensagemNotificacao,
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notificacao = new Notification.Builder(ctx)
					.setSmallIcon(R.drawable.icone2)
					.setContentTitle(ctx.getString(R.string.notificacao_titulo))
					.setContentText(mensagem)
					.setContentIntent(aoTocar)
					.setAutoCancel(true)
					.build();
			NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(idAlarme, notificacao);
		}
	}
}
