/*
 * Exercises the app's screens end to end under Robolectric through the TesteBase helpers. Each
 * test registers a user where it needs one, fills forms by the names the session holds for their
 * fields, and presses buttons. It then checks the toasts, the rows in the medico, medicacao and
 * alarme tables, the alarms held by the AlarmManager shadow, and the next started activity.
 * Because iniciada() drains the started-activity queue, each check sees only what started since
 * the previous check, and TesteBase clears the shared Sessao before every test.
 */
package br.info.free.agendamedica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import br.info.free.agendamedica.customizado.AgendaMedicaComutador;
import br.info.free.agendamedica.customizado.AgendaMedicaTableRow;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.util.Util;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The everyday screens, and the rules they rest on. */
public class TelasTest extends TesteBase {

	/**
	 * Takes the AlarmManager from the Robolectric application so its shadow can report the alarms
	 * the app scheduled.
	 */
	static AlarmManager alarmManager() {
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Sends only the key-down of Back and returns whether the activity handled it.
	 */
	static boolean voltar(Activity tela) {
		return tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Matches the intent that sends the user to the launcher: action MAIN together with category
	 * HOME.
	 */
	static boolean eHome(Intent intent) {
		return Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME);
	}

	@Test
	public void informacaoDoUsuarioEVoltar() throws Exception {
		UsuarioActivity cadastro = abrir(UsuarioActivity.class);
		// The menu item with id 0 on the registration screen opens the user help, whose only texts
		// are its title and message.
		shadowOf(cadastro).clickMenuItem(0);
		AjudaDeUsuarioActivity ajuda = abrir(iniciada());
		assertEquals(Arrays.asList(texto(R.string.menu_informacao), texto(R.string.msg_ajuda_usuario)), textos(ajuda));

		// Back on the help screen starts the registration screen again instead of just finishing.
		voltar(ajuda);
		assertEquals(UsuarioActivity.class.getName(), iniciada().getComponent().getClassName());
	}

	@Test
	public void cadastrarMedicoOOfereceNaConsulta() throws Exception {
		cadastrarUsuario();
		cadastrarMedico("Dra. Lima", 5);

		// The stored specialty id is one more than the spinner position, so position 5 is saved as
		// 6, and the phone column comes back empty.
		assertEquals(Arrays.asList("Dra. Lima|6|"), linhas("SELECT nomeMedico,idEspecialidade,telefone FROM medico"));
		assertEquals(texto(R.string.dao_sucesso), ShadowToast.getTextOfLatestToast());
		// A saved doctor leads on to the home screen.
		assertEquals(UltimosDadosActivity.class.getName(), iniciada().getComponent().getClassName());
		Spinner medicos = (Spinner) abrir(AgendarConsultaActivity.class).findViewById(R.id.caixaDeSelecao);
		// The consultation spinner starts with a no-doctor placeholder, then shows each doctor as
		// name, dash and specialty, so id 6 shows as cardiologia.
		assertEquals(Arrays.asList(texto(R.string.medico_sem_medico), "Dra. Lima - " + texto(R.string.cardiologia)),
				Arrays.asList(medicos.getItemAtPosition(0), medicos.getItemAtPosition(1)));
	}

	@Test
	public void medicoSemNomeNaoESalvo() throws Exception {
		cadastrarUsuario();
		// An empty name gives the required-field toast and leaves the medico table empty.
		cadastrarMedico("", 5);

		assertTrue(ShadowToast.showedToast(texto(R.string.campo_obrigatorio)));
		assertEquals(Collections.emptyList(), linhas("SELECT * FROM medico"));
	}

	@Test
	public void agendarMedicacaoGuardaAlarmaEListaNaInicial() throws Exception {
		cadastrarUsuario();
		Calendar inicio = diasDepois(1);
		agendarMedicacao("Amoxicilina", "2", OITO_HORAS, inicio, "0800");

		assertEquals(texto(R.string.medicacao_salva_com_sucesso), ShadowToast.getTextOfLatestToast());
		// For an 8-hour interval over 2 days there are 24/8 × 2 = 6 doses, and the first one is
		// scheduled, so 5 alarms remain. A dosagem of 1 marks a dose in ml.
		assertEquals(Arrays.asList("1|Amoxicilina|8|2|5|5|1"), linhas("SELECT idMedicacao,nomeMedicacao,intervalo,"
				+ "qtdDiasMedicacao,qtdDosagemComprimido,qtdAlarmeRestante,dosagem FROM medicacao"));
		List<String> alarme = linhas("SELECT idAlarme,idMedicacao,horario FROM alarme");
		assertEquals(1, alarme.size());
		// The third column is the trigger instant in epoch milliseconds; reading it back through
		// the calendar shows it falls at 08:00.
		long horario = Long.parseLong(alarme.get(0).split("\\|")[2]);
		inicio.setTimeInMillis(horario);
		assertEquals(Arrays.asList(8, 0), Arrays.asList(inicio.get(Calendar.HOUR_OF_DAY), inicio.get(Calendar.MINUTE)));
		// The AlarmManager holds that same instant as an RTC_WAKEUP alarm, so it goes off even
		// while the device sleeps.
		ScheduledAlarm agendado = shadowOf(alarmManager()).getNextScheduledAlarm();
		assertEquals(horario, agendado.getTriggerAtMs());
		assertEquals(AlarmManager.RTC_WAKEUP, agendado.getType());

		assertTrue(textos(abrir(iniciada())).contains("Amoxicilina"));
	}

	@Test
	public void medicacaoRecusaDadosInvalidos() throws Exception {
		cadastrarUsuario();
		// A start day in the past gives data_hora_invalida, and 2500 gives hora_invalida.
		agendarMedicacao("Amoxicilina", "2", OITO_HORAS, diasDepois(-1), "0800");
		assertEquals(texto(R.string.data_hora_invalida), ShadowToast.getTextOfLatestToast());

		agendarMedicacao("Amoxicilina", "2", OITO_HORAS, diasDepois(1), "2500");
		assertEquals(texto(R.string.hora_invalida), ShadowToast.getTextOfLatestToast());

		agendarMedicacao("", "2", OITO_HORAS, diasDepois(1), "0800");
		assertEquals(texto(R.string.campo_obrigatorio), ShadowToast.getTextOfLatestToast());
		// The next case expects the same toast text, so without this reset the check could pass on
		// the old toast.
		ShadowToast.reset();

		agendarMedicacao("Amoxicilina", "", OITO_HORAS, diasDepois(1), "0800");
		assertEquals(texto(R.string.campo_obrigatorio), ShadowToast.getTextOfLatestToast());
		// None of the four rejected attempts saved a row or scheduled an alarm.
		assertEquals(Collections.emptyList(), linhas("SELECT * FROM medicacao"));
		assertNull(shadowOf(alarmManager()).getNextScheduledAlarm());
	}

	@Test
	public void segundaMedicacaoEsbarraNoLimiteDaVersaoGratis() throws Exception {
		cadastrarUsuario();
		agendarMedicacao("Amoxicilina", "2", OITO_HORAS, diasDepois(1), "0800");
		UltimosDadosActivity inicial = abrir(iniciada());

		// With one medication already saved, the free version refuses another both from the home
		// button and from menu item 2.
		tocar(inicial, texto(R.string.botao_incluir_medicacao));
		assertEquals(texto(R.string.limite_de_medicacao_versao_free), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		shadowOf(inicial).clickMenuItem(2);
		assertEquals(texto(R.string.limite_de_medicacao_versao_free), ShadowToast.getTextOfLatestToast());
		// A null here shows that neither attempt started a screen.
		assertNull(iniciada());
	}

	@Test
	public void comutadoresMlEComprimidoSeRevezam() throws Exception {
		cadastrarUsuario();
		AgendarMedicacaoActivity tela = abrir(AgendarMedicacaoActivity.class);
		// The form puts its widgets in the session parameters. The ml and comprimido switches
		// exclude each other, each enables its own quantity field, and ml starts on.
		AgendaMedicaComutador ml = (AgendaMedicaComutador) Sessao.getSessao().getParametros().get("dosagem");
		AgendaMedicaComutador comprimido = (AgendaMedicaComutador) Sessao.getSessao().getParametros().get("comprimido");
		assertTrue(ml.isChecked() && campo("qtdDosagem").isEnabled() && !campo("qtdComprimido").isEnabled());

		comprimido.performClick();
		assertTrue(!ml.isChecked() && !campo("qtdDosagem").isEnabled() && campo("qtdComprimido").isEnabled());

		ml.performClick();
		assertTrue(ml.isChecked() && !comprimido.isChecked() && campo("qtdDosagem").isEnabled());

		// A click on ml while it is already on passes the choice back to comprimido, which is why
		// the row below holds 2 tablets and a dosagem of 0.
		ml.performClick();
		campo("nomeRemedio").setText("Dipirona");
		campo("qtdDias").setText("1");
		escolher(tela, OITO_HORAS);
		campo("qtdComprimido").setText("2");
		escolherData(diasDepois(1));
		campo("horarioAtendimento").setText("0800");
		tocar(tela, texto(R.string.botao_salvar));
		assertEquals(Arrays.asList("2|0"), linhas("SELECT qtdDosagemComprimido,dosagem FROM medicacao"));
	}

	@Test
	public void quantidadeDeDosesSomaAsHorasQueSobram() throws Exception {
		cadastrarUsuario();
		// 5 em 5 horas por 3 dias: 4 doses por dia e 4 horas de sobra por dia, 12 horas, mais 2 doses
		agendarMedicacao("Amoxicilina", "3", 4, diasDepois(1), "0800");
		// The 12 spare hours add 2 doses, for 14 in all. The first dose is scheduled, so 13
		// remain, just as 6 − 1 = 5 in the 8-hour case.
		assertEquals(Arrays.asList("5|13"), linhas("SELECT intervalo,qtdAlarmeRestante FROM medicacao"));
	}

	@Test
	public void excluirMedicacaoPeloMenuDeContexto() throws Exception {
		cadastrarUsuario();
		agendarMedicacao("Amoxicilina", "2", OITO_HORAS, diasDepois(1), "0800");
		UltimosDadosActivity inicial = abrir(iniciada());

		View linha = achar(inicial, "Amoxicilina");
		// The matched text sits inside the row, so the loop climbs parents until it reaches an
		// AgendaMedicaTableRow with a non-null id.
		while (!(linha instanceof AgendaMedicaTableRow) || ((AgendaMedicaTableRow) linha).get_id() == null) {
			linha = (View) linha.getParent();
		}
		// The long click opens the context menu as an AlertDialog, and idling the looper lets it
		// show.
		linha.performLongClick();
		ShadowLooper.idleMainLooper();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(texto(R.string.menu_excluir_medicacao),
				((MenuItem) menu.getListView().getAdapter().getItem(0)).getTitle());
		// Picking the exclude item removes the medication, its alarme rows and the scheduled
		// alarm.
		shadowOf(menu).clickOnItem(0);
		ShadowLooper.idleMainLooper();

		assertEquals(Collections.emptyList(), linhas("SELECT * FROM medicacao"));
		assertEquals(Collections.emptyList(), linhas("SELECT * FROM alarme"));
		assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
		List<String> tela = textos(abrir(iniciada()));
		assertFalse(tela.contains("Amoxicilina"));
		// With no medication left, the home screen shows its placeholder text.
		assertTrue(tela.contains(texto(R.string.medicacao_sem_medicacao)));
	}

	@Test
	public void configurarAbreAsChavesQueOAlarmeLe() throws Exception {
		UltimosDadosActivity inicial = cadastrarUsuario();
		// Menu item 10 opens the preference screen, where the sound and vibration keys start
		// checked.
		shadowOf(inicial).clickMenuItem(10);
		Configuracao configuracao = abrir(iniciada());

		for (String chave : new String[] { "alarme_som", "alarme_vibra" }) {
			CheckBoxPreference opcao = (CheckBoxPreference) configuracao.findPreference(chave);
			assertTrue(opcao.isChecked());
		}
		assertEquals(texto(R.string.habilitar_som_titulo), configuracao.findPreference("alarme_som").getTitle());
		assertEquals(texto(R.string.habilitar_vibracal_titulo), configuracao.findPreference("alarme_vibra").getTitle());
	}

	@Test
	public void ajuda() throws Exception {
		// Menu item 8 opens the general help screen, which shows a title and a message.
		shadowOf(cadastrarUsuario()).clickMenuItem(8);
		assertEquals(Arrays.asList(texto(R.string.titulo_ajuda), texto(R.string.msg_ajuda)), textos(abrir(iniciada())));
	}

	@Test
	public void compartilhar() throws Exception {
		// Menu item 9 starts a chooser that wraps a plain-text SEND carrying the app name and the
		// share message.
		shadowOf(cadastrarUsuario()).clickMenuItem(9);
		Intent escolha = iniciada();
		assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
		Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertEquals(texto(R.string.app_name), envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(texto(R.string.mensagem_compartilhamento), envio.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuEVoltar() throws Exception {
		UltimosDadosActivity inicial = cadastrarUsuario();
		// Menu item 0 restarts the home screen, and item 5 goes to the launcher.
		shadowOf(inicial).clickMenuItem(0);
		assertEquals(UltimosDadosActivity.class.getName(), iniciada().getComponent().getClassName());
		shadowOf(inicial).clickMenuItem(5);
		assertTrue(eHome(iniciada()));

		// The first Back only shows erro_voltar and starts nothing; the second Back sends the user
		// to the launcher.
		voltar(inicial);
		assertEquals(texto(R.string.erro_voltar), ShadowToast.getTextOfLatestToast());
		assertNull(iniciada());
		voltar(inicial);
		assertTrue(eHome(iniciada()));
	}

	@Test
	public void aoVoltarAUmaTelaAbreAInicialOuOCadastro() throws Exception {
		cadastrarUsuario();
		// Stopping and then restarting the activity stands for coming back to the screen. With a
		// user in the session, the form finishes itself and starts the home screen.
		Activity formulario = Robolectric.buildActivity(AgendarMedicacaoActivity.class).setup().stop().restart().get();
		assertEquals(UltimosDadosActivity.class.getName(), iniciada().getComponent().getClassName());
		assertTrue(formulario.isFinishing());

		// Once the session has no user, coming back to a screen starts the registration screen
		// instead.
		limparSessao();
		Robolectric.buildActivity(AjudaActivity.class).setup().stop().restart();
		assertEquals(UsuarioActivity.class.getName(), iniciada().getComponent().getClassName());
	}

	@Test
	public void campoDeDataAbreODialogoEMascaraDeHora() throws Exception {
		cadastrarUsuario();
		abrir(AgendarMedicacaoActivity.class);
		Calendar dia = diasDepois(3);
		// The day picked in the dialog is written both to the field and to the date editor kept in
		// the session.
		escolherData(dia);
		assertEquals(data(dia), campo("dataAtendimento").getText().toString());
		assertEquals(data(dia), Sessao.getSessao().getEditSeletorData().getText().toString());

		EditText hora = campo("horarioAtendimento");
		// The field takes digits only, and typing them one by one inserts the colon after the
		// hour, so 0830 becomes 08:30.
		assertEquals(InputType.TYPE_CLASS_NUMBER, hora.getInputType());
		for (char c : "0830".toCharArray()) {
			hora.append(String.valueOf(c));
		}
		assertEquals("08:30", hora.getText().toString());
	}

	@Test
	public void validacaoDeHoraEData() {
		// validarHora needs a two-digit hour from 00 to 23 and a minute from 00 to 59, separated
		// by a colon. It rejects null, a one-digit hour and any other separator.
		assertTrue(Util.validarHora("23:59"));
		assertFalse(Util.validarHora("24:00"));
		assertFalse(Util.validarHora("12:60"));
		assertFalse(Util.validarHora("8:30"));
		assertFalse(Util.validarHora(null));
		assertFalse(Util.validarHora("08h30"));
		assertFalse(Util.validarHora("ab:cd"));

		// validarDataHora rejects a moment already past: 00:00 today is before now, while 23:59
		// today is after it.
		assertTrue(Util.validarDataHora("23:59", data(diasDepois(0))));
		assertFalse(Util.validarDataHora("00:00", data(diasDepois(0))));
	}
}
