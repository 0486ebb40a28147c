/*
 * Splash screen: it shows the layout with the apresentacao background, then posts a delayed
 * Runnable that starts AgendaMedicaActivity and finishes this activity so back cannot return to
 * it.
 */
package br.info.free.agendamedica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Tela de abertura exibida por alguns segundos antes da agenda
 *
 */
public class Apresentacao extends Activity {
	/**
	 * Delay in milliseconds; 4000 keeps the splash on screen for four seconds.
	 */
	private final int DURACAO_DA_TELA = 4000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout);
		getWindow().setBackgroundDrawableResource(R.drawable.apresentacao);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent minhaAcao = new Intent(Apresentacao.this, AgendaMedicaActivity.class);
				startActivity( minhaAcao );
				finish();
				
			}
		}, DURACAO_DA_TELA);
		
	}
}
