/*
 * Robolectric tests of the dose alarm. A user and an 8-hour medication are set up through
 * TesteBase helpers, then alarms are fired from the shadow AlarmManager. Each test checks the
 * screen that opens, the alarm and medication rows, the next trigger time or the notice. Other
 * tests turn sound and vibration off through preferences, or cancel the alarm and send
 * BOOT_COMPLETED so ReceptorAlarme schedules it again.
 */
package br.info.free.agendamedica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;

/** The dose alarm, the next-dose notice and alarms after a restart. */
public class AlarmeTest extends TesteBase {

	/**
	 * Step by which each later trigger time must advance.
	 */
	static final long OITO_HORAS_EM_MS = 8 * 60 * 60 * 1000L;

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static ShadowAlarmManager alarmes() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	static NotificationManager notificacoes() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Fires the next alarm as AlarmManager would and opens the screen its broadcast starts. */
	static AlarmeActivity disparar() throws Exception {
		// Fires the earliest alarm's PendingIntent, then drains the main looper so ReceptorAlarme
		// runs and starts AlarmeActivity, which iniciada returns.
		ScheduledAlarm alarme = alarmes().peekNextScheduledAlarm();
		alarmes().fireAlarm(alarme);
		ShadowLooper.idleMainLooper();
		return abrir(iniciada());
	}

	/** The phone has an alarm sound that the media player can play. */
	static void comSomDeAlarme() {
		// Registers a one-second clip for the default alarm ringtone URI so the shadow player can
		// prepare it, and sets every audio stream's volume to 5.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		for (int fluxo = 0; fluxo < AudioManager.NUM_STREAMS; fluxo++) {
			audio.setStreamVolume(fluxo, 5, 0);
		}
	}

	@Test
	public void cadaDoseAbreOAlarmeAteAUltima() throws Exception {
		comSomDeAlarme();
		cadastrarUsuario();
		agendarMedicacao("Amoxicilina", "1", OITO_HORAS, diasDepois(1), "0800");
		// First trigger time, kept so each later alarm can be checked at exactly eight hours after
		// the one before.
		long horario = alarmes().peekNextScheduledAlarm().getTriggerAtMs();

		// Three firings: the remaining count shown on screen goes 2, 1, 0, and a new alarm is
		// expected only while that count is above zero.
		for (int restantes = 2; restantes >= 0; restantes--) {
			AlarmeActivity tela = disparar();
			assertEquals(Arrays.asList(texto(R.string.titulo_alarme), texto(R.string.medicacao_nome_remedio), "Amoxicilina",
					texto(R.string.medicacao_qtd_ml), "5", String.format(texto(R.string.medicacao_informacao_restante), restantes),
					"", texto(R.string.botao_ver_medicacoes), ""), textos(tela));
			assertTrue(shadowOf((Vibrator) tela.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
			assertTrue(tela.toque.isPlaying());
			tela.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
			assertFalse(tela.toque.isPlaying());

			if (restantes > 0) {
				horario += OITO_HORAS_EM_MS;
				// The single row keeps id 1 while its horario moves forward 8 hours, matching the
				// AlarmManager trigger.
				assertEquals(Arrays.asList("1|" + horario), linhas("SELECT idAlarme,horario FROM alarme"));
				assertEquals(horario, alarmes().peekNextScheduledAlarm().getTriggerAtMs());
				assertEquals(Arrays.asList(String.valueOf(restantes - 1)), linhas("SELECT qtdAlarmeRestante FROM medicacao"));
			}
		}
		// After the last dose the row is gone, nothing is scheduled and no notification is
		// present.
		assertEquals(Collections.emptyList(), linhas("SELECT * FROM alarme"));
		assertNull(alarmes().peekNextScheduledAlarm());
		assertEquals(0, shadowOf(notificacoes()).size());
	}

	@Test
	public void semSomESemVibracaoOAlarmeFicaQuieto() throws Exception {
		comSomDeAlarme();
		// With both preferences off, the screen still shows the medication but the vibrator stays
		// off and no player is created, so toque is null.
		PreferenceManager.getDefaultSharedPreferences(app()).edit()
				.putBoolean("alarme_som", false).putBoolean("alarme_vibra", false).commit();
		cadastrarUsuario();
		agendarMedicacao("Amoxicilina", "1", OITO_HORAS, diasDepois(1), "0800");

		AlarmeActivity tela = disparar();
		assertTrue(textos(tela).contains("Amoxicilina"));
		assertFalse(shadowOf((Vibrator) tela.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertNull(tela.toque);
	}

	@Test
	public void avisoDaProximaDoseAbreAMensagem() throws Exception {
		cadastrarUsuario();
		agendarMedicacao("Amoxicilina", "1", OITO_HORAS, diasDepois(1), "0800");
		disparar();

		// Id 1 is the alarm id given to notify. The text shows the 08:00 dose plus 8 hours, so
		// 16:00 on the same day.
		Notification aviso = shadowOf(notificacoes()).getNotification(1);
		String mensagem = String.format(texto(R.string.medicacao_horario_agendado), "Amoxicilina", data(diasDepois(1)) + " 16:00");
		assertEquals(mensagem, shadowOf(aviso).getContentText());
		assertEquals(R.drawable.icone2, aviso.getSmallIcon().getResId());

		Intent toque = shadowOf(aviso.contentIntent).getSavedIntent();
		MensagemNotificacaoActivity tela = abrir(toque);
		assertEquals(Arrays.asList(texto(R.string.notificacao_titulo), mensagem), textos(tela));
		tela.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertEquals(UltimosDadosActivity.class.getName(), iniciada().getComponent().getClassName());
	}

	@Test
	public void alarmesVoltamDepoisDeReiniciar() throws Exception {
		cadastrarUsuario();
		agendarMedicacao("Amoxicilina", "1", OITO_HORAS, diasDepois(1), "0800");
		ScheduledAlarm antes = alarmes().peekNextScheduledAlarm();
		((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancel(antes.operation);
		assertNull(alarmes().peekNextScheduledAlarm());

		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();

		ScheduledAlarm depois = alarmes().peekNextScheduledAlarm();
		assertEquals(antes.getTriggerAtMs(), depois.getTriggerAtMs());
		// Equal because ControleAlarme builds the PendingIntent again with the same action,
		// request code and id_alarme extra; the trigger time comes from the stored horario.
		assertEquals(antes.operation, depois.operation);
	}
}
