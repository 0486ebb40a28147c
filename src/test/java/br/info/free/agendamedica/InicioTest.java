/*
 * Tests the app's start-up: the splash, the user registration form, restoring a stored user into
 * the session, and the home screen listing medications and consultations. Activities are driven
 * through TesteBase helpers, following each started intent with iniciada and abrir.
 */
package br.info.free.agendamedica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.sessao.Sessao;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Start, registration of the user and the home screen. */
public class InicioTest extends TesteBase {

	@Test
	public void primeiraVezOSplashLevaAoCadastro() throws Exception {
		Apresentacao splash = abrir(Apresentacao.class);
		// Nothing starts after 3 seconds. One more second ends the 4-second splash, which starts
		// AgendaMedicaActivity and finishes itself.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(iniciada());

		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent agenda = iniciada();
		assertEquals(AgendaMedicaActivity.class.getName(), agenda.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		abrir(agenda);
		// With no stored user, AgendaMedicaActivity sends on to UsuarioActivity, whose form shows
		// empty fields under each label.
		UsuarioActivity cadastro = abrir(iniciada());
		assertEquals(Arrays.asList(texto(R.string.titulo_cadastrar_usuario), texto(R.string.usuario_nome), "", "",
				texto(R.string.usuario_email), "", "", texto(R.string.usuario_telefone), "", "",
				texto(R.string.botao_salvar)), textos(cadastro));
	}

	@Test
	public void comUsuarioGuardadoAbreUltimosDadosComSuasMedicacoes() throws Exception {
		cadastrarUsuario();
		agendarMedicacao("Amoxicilina", "2", OITO_HORAS, diasDepois(1), "0800");
		// Clearing the session makes AgendaMedicaActivity load the user and the user's medications
		// from the database and put them back under "usuario".
		limparSessao();

		abrir(AgendaMedicaActivity.class);

		Usuario usuario = (Usuario) Sessao.getSessao().getAtributo("usuario");
		assertEquals("Ana", usuario.getNome());
		assertEquals("Amoxicilina", usuario.getMedicacoes().get(0).getNome());
		assertTrue(textos(abrir(iniciada())).contains("Amoxicilina"));
	}

	@Test
	public void cadastrarUsuarioGuardaESegueParaUltimosDados() throws Exception {
		salvarUsuario();

		// The first user gets id 1, the same id the session object holds, and saving ends on
		// UltimosDadosActivity.
		assertEquals(Arrays.asList("1|Ana|ana@exemplo.com|3333-4444"),
				linhas("SELECT idUsuario,nomeUsuario,emailUsuario,celularUsuario FROM usuario"));
		assertEquals(1, ((Usuario) Sessao.getSessao().getAtributo("usuario")).getIdUsuario());
		assertEquals(texto(R.string.dao_sucesso), ShadowToast.getTextOfLatestToast());
		assertEquals(UltimosDadosActivity.class.getName(), iniciada().getComponent().getClassName());
	}

	@Test
	public void ultimosDadosListaMedicacoesEConsultas() throws Exception {
		// Right after registration, both sections show their empty-state texts.
		List<String> vazio = textos(cadastrarUsuario());
		assertTrue(vazio.contains(texto(R.string.medicacao_sem_medicacao)));
		assertTrue(vazio.contains(texto(R.string.consulta_sem_consulta)));

		cadastrarMedico("Dra. Lima", 5);
		agendarMedicacao("Amoxicilina", "2", OITO_HORAS, diasDepois(1), "0800");
		agendarConsulta(1, diasDepois(2), "1030");

		List<String> tela = textos(abrir(UltimosDadosActivity.class));
		// Each data row follows its header cells. The medication row shows name, the sim text and
		// interval 8h\8h; the consultation row shows specialty, date and 10:30.
		assertEquals(Arrays.asList(texto(R.string.titulo_historico), texto(R.string.titulo_medicacao_atual),
				texto(R.string.medicacao_nome_remedio), texto(R.string.medicacao_proprio),
				texto(R.string.medicacao_nome_intervalo), "Amoxicilina", texto(R.string.sim), "8h\\8h",
				"", texto(R.string.botao_incluir_medicacao), "", texto(R.string.titulo_consulta_atual),
				texto(R.string.consulta_medico_especialidade), texto(R.string.consulta_dia), texto(R.string.consulta_hora),
				texto(R.string.cardiologia), data(diasDepois(2)), "10:30",
				"", texto(R.string.botao_incluir_consulta), ""), tela);
	}
}
