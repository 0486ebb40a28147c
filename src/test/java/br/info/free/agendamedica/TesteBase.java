package br.info.free.agendamedica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import br.info.free.agendamedica.dao.AgendaMedicaDAO;
import br.info.free.agendamedica.sessao.Sessao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Drives the app as a user: opens screens, fills the fields by the names the screens give them,
 * presses buttons and reads the screen and the database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

	/** The session outlives each test in the same sandbox; a new install starts without it. */
	@Before
	public void limparSessao() {
		Sessao.getSessao().removeAtributo("usuario");
		Sessao.getSessao().getParametros().clear();
		Sessao.getSessao().getKeys().clear();
	}

	static <T extends Activity> T abrir(Class<T> tela) {
		return Robolectric.buildActivity(tela).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T abrir(Intent intent) throws Exception {
		Class<T> tela = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(tela, intent).setup().get();
	}

	/** The last activity started since the previous call, or null; Robolectric hands the newest first. */
	static Intent iniciada() {
		Intent ultima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		return ultima;
	}

	static void textos(View v, List<String> lista) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			lista.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				textos(((ViewGroup) v).getChildAt(i), lista);
			}
		}
	}

	/** The texts the screen shows, in order. */
	static List<String> textos(Activity tela) {
		List<String> lista = new ArrayList<String>();
		textos(tela.findViewById(android.R.id.content), lista);
		return lista;
	}

	static View achar(View v, String texto) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View achado = achar(((ViewGroup) v).getChildAt(i), texto);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	static View achar(Activity tela, String texto) {
		return achar(tela.findViewById(android.R.id.content), texto);
	}

	/** A touch on a text that takes no clicks reaches the first parent that does. */
	static void tocar(Activity tela, String texto) {
		View alvo = achar(tela, texto);
		while (!alvo.isClickable()) {
			alvo = (View) alvo.getParent();
		}
		alvo.performClick();
		ShadowLooper.idleMainLooper();
	}

	static EditText campo(String nome) {
		return (EditText) Sessao.getSessao().getParametros().get(nome);
	}

	static void escolher(Activity tela, int posicao) {
		((Spinner) tela.findViewById(R.id.caixaDeSelecao)).setSelection(posicao);
		ShadowLooper.idleMainLooper();
	}

	/** Touches the date field and sets the day in the date dialog. */
	static void escolherData(Calendar dia) {
		campo("dataAtendimento").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialogo.updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static Calendar diasDepois(int dias) {
		Calendar dia = Calendar.getInstance();
		dia.add(Calendar.DAY_OF_MONTH, dias);
		return dia;
	}

	static String data(Calendar dia) {
		return new SimpleDateFormat("dd/MM/yyyy").format(dia.getTime());
	}

	static String texto(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Every row of a query, its columns joined by '|'. */
	static List<String> linhas(String sql) {
		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(RuntimeEnvironment.getApplication());
		List<String> linhas = new ArrayList<String>();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			StringBuilder linha = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) {
				linha.append(i > 0 ? "|" : "").append(c.getString(i));
			}
			linhas.add(linha.toString());
		}
		c.close();
		db.close();
		return linhas;
	}

	/** Fills the registration screen and presses Salvar. */
	static void salvarUsuario() {
		UsuarioActivity tela = abrir(UsuarioActivity.class);
		campo("nomeUsuario").setText("Ana");
		campo("emailUsuario").setText("ana@exemplo.com");
		campo("telefoneUsuario").setText("3333-4444");
		tocar(tela, texto(R.string.botao_salvar));
	}

	/** Registers the user and opens the home screen it leads to. */
	static UltimosDadosActivity cadastrarUsuario() throws Exception {
		salvarUsuario();
		return abrir(iniciada());
	}

	static void cadastrarMedico(String nome, int especialidade) {
		CadastrarMedicoActivity tela = abrir(CadastrarMedicoActivity.class);
		campo("nomeMedico").setText(nome);
		escolher(tela, especialidade);
		tocar(tela, texto(R.string.botao_salvar));
	}

	/** Fills the medication form, ml dose, interval at spinner position intervalo. */
	static AgendarMedicacaoActivity agendarMedicacao(String nome, String dias, int intervalo, Calendar dia, String hora) {
		AgendarMedicacaoActivity tela = abrir(AgendarMedicacaoActivity.class);
		campo("nomeRemedio").setText(nome);
		campo("qtdDias").setText(dias);
		escolher(tela, intervalo);
		campo("qtdDosagem").setText("5");
		escolherData(dia);
		campo("horarioAtendimento").setText(hora);
		tocar(tela, texto(R.string.botao_salvar));
		return tela;
	}

	/** Fills the consultation form with the doctor at spinner position medico. */
	static AgendarConsultaActivity agendarConsulta(int medico, Calendar dia, String hora) {
		AgendarConsultaActivity tela = abrir(AgendarConsultaActivity.class);
		escolher(tela, medico);
		escolherData(dia);
		campo("horarioAtendimento").setText(hora);
		tocar(tela, texto(R.string.botao_salvar));
		return tela;
	}

	/** Position 7 of the interval spinner is 8h/8h. */
	static final int OITO_HORAS = 7;
}
