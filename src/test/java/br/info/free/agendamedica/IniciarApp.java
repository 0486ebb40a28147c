package br.info.free.agendamedica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as the launcher would: opens Apresentacao, lets the 4-second
 * splash pass, follows each activity started and prints the texts of the screen that then shows.
 * Not a test; run it with: mvn -q test -Dtest=IniciarApp
 */
public class IniciarApp extends TesteBase {

	@Test
	public void iniciar() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity tela = abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		for (Intent proxima; (proxima = iniciada()) != null; ) {
			tela = abrir(proxima);
		}
		System.out.println("== " + tela.getClass().getSimpleName());
		for (String texto : textos(tela)) {
			if (!texto.isEmpty()) {
				System.out.println(texto);
			}
		}
	}
}
