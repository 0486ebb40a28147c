/*
 * Tests the event-script language. Comutadores registered by name in GerenciadorEventos run their
 * script on executaEvento, where "name:property" reads or writes another registered object and se
 * / senao se / senao choose a branch. Further checks cover quoted values holding ':', '=' and
 * parentheses, and an unknown command being passed over.
 */
package br.info.free.agendamedica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import br.info.free.agendamedica.customizado.AgendaMedicaComutador;
import br.info.free.agendamedica.customizado.AgendaMedicaEditText;
import br.info.free.agendamedica.evento.Atribuicao;
import br.info.free.agendamedica.evento.GerenciadorEventos;
import br.info.free.agendamedica.parser.ParserAtribuicao;
import br.info.free.agendamedica.parser.ParserComandos;

import java.util.Arrays;

/** Event scripts run by a comutador against the registered objects. */
public class EventoTest extends TesteBase {

	AgendaMedicaComutador a, b, c, d;

	/**
	 * The "sim" and "nao" arguments are the values a script reads as valor when the comutador is
	 * checked or unchecked. Registering it by name lets scripts reach it.
	 */
	static AgendaMedicaComutador registrar(String nome) {
		AgendaMedicaComutador comutador = new AgendaMedicaComutador(RuntimeEnvironment.getApplication(), "sim", "nao");
		comutador.setNome(nome);
		GerenciadorEventos.getInstance().setObjetoNoMap(nome, comutador);
		return comutador;
	}

	@Before
	public void registrarComutadores() {
		a = registrar("a");
		b = registrar("b");
		c = registrar("c");
		d = registrar("d");
	}

	/**
	 * The checked state is set first because the script reads valor when it runs.
	 */
	static void executar(AgendaMedicaComutador comutador, boolean marcado) {
		comutador.setChecked(marcado);
		comutador.executaEvento();
	}

	@Test
	public void scriptDoComutadorAtivaOOutro() {
		AgendaMedicaComutador dosagem = registrar("dosagem");
		AgendaMedicaComutador comprimido = registrar("comprimido");
		dosagem.setEvento("se(dosagem:valor=='sim'){comprimido:ativo='true';}senao{comprimido:ativo='false';}");

		executar(dosagem, true);
		assertTrue(comprimido.isAtivo());
		executar(dosagem, false);
		assertFalse(comprimido.isAtivo());
	}

	@Test
	public void senaoSeEscolheORamoCerto() {
		a.setEvento("se (a:valor == 'sim') {\n  c:ativo = 'true';\n}\n"
				+ "senao se (b:valor == 'sim') {\n  c:ativo = 'false';\n  d:ativo = 'true';\n}\n"
				+ "senao {\n  d:ativo = 'false';\n}");

		// Checked a takes the first branch. With a unchecked and b checked the second runs. With
		// both unchecked the last sets d false, and c stays false from before.
		executar(a, true);
		assertEquals(Arrays.asList(true, false), Arrays.asList(c.isAtivo(), d.isAtivo()));
		b.setChecked(true);
		executar(a, false);
		assertEquals(Arrays.asList(false, true), Arrays.asList(c.isAtivo(), d.isAtivo()));
		b.setChecked(false);
		executar(a, false);
		assertEquals(Arrays.asList(false, false), Arrays.asList(c.isAtivo(), d.isAtivo()));
	}

	@Test
	public void comandosEmSequenciaEDiferente() {
		a.setEvento("c:ativo='true';se(a:valor!='SIM'){d:ativo='true';}b:ativo='true';");

		// Comparison ignores case: checked, 'sim' matches 'SIM' and d stays false, while the
		// assignments around the se still run. Unchecked, 'nao' differs and d turns true.
		executar(a, true);
		assertEquals(Arrays.asList(true, false, true), Arrays.asList(c.isAtivo(), d.isAtivo(), b.isAtivo()));
		executar(a, false);
		assertTrue(d.isAtivo());
	}

	@Test
	public void valoresComDoisPontosIgualEParenteses() {
		ParserAtribuicao parser = new ParserAtribuicao();
		// The quoted value keeps its own ':' and '=', and parentheses inside quotes do not stop
		// the split into two commands at ';'.
		parser.setToParse("lembrete:hora='08:30=inicio';");
		assertEquals("08:30=inicio", ((Atribuicao) parser.parse()).getValor());

		assertEquals(Arrays.asList("observacao:ativo='true(nota)';", "c:ativo='true';"),
				ParserComandos.getInstance().parser("observacao:ativo='true(nota)';c:ativo='true';"));
	}

	@Test
	public void comandoDesconhecidoEGetterQueNaoEString() {
		AgendaMedicaEditText campo = new AgendaMedicaEditText(RuntimeEnvironment.getApplication());
		campo.setText("abc");
		GerenciadorEventos.getInstance().setObjetoNoMap("campo", campo);
		// The unknown command has no effect and the se still runs. campo:text yields an Editable,
		// not a String, yet 'abc' still matches 'ABC'.
		a.setEvento("desconhecido;se(campo:text=='ABC'){c:ativo='true';}");

		executar(a, true);
		assertTrue(c.isAtivo());
	}
}
