/*
 * Tests of scheduling a consultation through AgendarConsultaActivity after TesteBase helpers
 * register a user and a doctor. They check the stored row, the calendar insert made through
 * ControleCalendario, and the home screen listing. They also cover validation toasts for a missing
 * doctor or a bad hour, and the free-version limit on a second consultation, hit both from the
 * button and from the menu.
 */
package br.info.free.agendamedica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.CalendarContract;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Scheduling a consultation. */
public class ConsultaTest extends TesteBase {

	@Test
	public void agendarConsultaGuardaVaiAoCalendarioEAparece() throws Exception {
		cadastrarUsuario();
		// With no doctor yet, the screen offers the not-registered text, and tapping it opens
		// CadastrarMedicoActivity.
		AgendarConsultaActivity sem = abrir(AgendarConsultaActivity.class);
		tocar(sem, texto(R.string.medicacao_medico_nao_cadastrado));
		assertEquals(CadastrarMedicoActivity.class.getName(), iniciada().getComponent().getClassName());
		cadastrarMedico("Dra. Lima", 5);

		Calendar dia = diasDepois(1);
		AgendarConsultaActivity tela = agendarConsulta(1, dia, "1030");

		// The hour typed as "1030" is stored as "10:30", next to the date in the text form data()
		// gives.
		assertEquals(Arrays.asList("1|1|" + data(dia) + "|10:30"),
				linhas("SELECT idUsuario,idMedico,dataConsulta,horaConsulta FROM consulta"));
		assertEquals(texto(R.string.dao_sucesso), ShadowToast.getTextOfLatestToast());
		// Exactly one insert reaches the content resolver: the calendar event.
		List<ShadowContentResolver.InsertStatement> eventos = shadowOf(tela.getContentResolver()).getInsertStatements();
		assertEquals(1, eventos.size());
		assertEquals(CalendarContract.Events.CONTENT_URI, eventos.get(0).getUri());
		ContentValues evento = eventos.get(0).getContentValues();
		assertEquals(texto(R.string.evento_consulta_agendada), evento.getAsString(CalendarContract.Events.TITLE));
		assertEquals(String.format(texto(R.string.evento_especialidade), texto(R.string.cardiologia)) + "\n"
				+ String.format(texto(R.string.horario_agendado), data(dia) + " 10:30"),
				evento.getAsString(CalendarContract.Events.DESCRIPTION));
		// Start times are compared in whole minutes, dividing by 60000, since the parsed start has
		// zero seconds while the test's Calendar may not.
		dia.set(Calendar.HOUR_OF_DAY, 10);
		dia.set(Calendar.MINUTE, 30);
		assertEquals(dia.getTimeInMillis() / 60000, evento.getAsLong(CalendarContract.Events.DTSTART) / 60000);

		List<String> inicial = textos(abrir(iniciada()));
		// Finds the specialty cell on the home screen and expects the date and time right after
		// it.
		int linha = inicial.indexOf(texto(R.string.cardiologia));
		assertEquals(Arrays.asList(texto(R.string.cardiologia), data(dia), "10:30"), inicial.subList(linha, linha + 3));
	}

	@Test
	public void consultaRecusaFaltaDeMedicoEHoraInvalida() throws Exception {
		cadastrarUsuario();
		cadastrarMedico("Dra. Lima", 5);

		// Passing 0 for the doctor gives the required-field toast, "2500" gives the invalid-hour
		// toast, and neither writes a row.
		agendarConsulta(0, diasDepois(1), "1030");
		assertEquals(texto(R.string.campo_medico_obrigatorio), ShadowToast.getTextOfLatestToast());

		agendarConsulta(1, diasDepois(1), "2500");
		assertEquals(texto(R.string.hora_invalida), ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), linhas("SELECT * FROM consulta"));
	}

	@Test
	public void segundaConsultaEsbarraNoLimiteDaVersaoGratis() throws Exception {
		cadastrarUsuario();
		cadastrarMedico("Dra. Lima", 5);
		agendarConsulta(1, diasDepois(1), "1030");
		UltimosDadosActivity inicial = abrir(iniciada());

		tocar(inicial, texto(R.string.botao_incluir_consulta));
		assertEquals(texto(R.string.limite_de_consulta_versao_free), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Menu item 1 hits the same limit, and neither path starts an activity.
		shadowOf(inicial).clickMenuItem(1);
		assertEquals(texto(R.string.limite_de_consulta_versao_free), ShadowToast.getTextOfLatestToast());
		assertNull(iniciada());
	}
}
