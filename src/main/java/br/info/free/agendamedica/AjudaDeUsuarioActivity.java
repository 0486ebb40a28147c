/*
 * User help screen that extends Activity directly instead of BaseActivity, so it sets the
 * background itself and has none of BaseActivity's menu or back-key counting. Its content is the
 * TelaAjudaDeUsuario tree drawn by Renderizador.
 */
package br.info.free.agendamedica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.render.Renderizador;
import br.info.free.agendamedica.tela.TelaAjudaDeUsuario;

public class AjudaDeUsuarioActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.drawable.bg480x730);
			
		Conteiner ajudarUsuario = new TelaAjudaDeUsuario().buildTela(this);
		
		Renderizador render = Renderizador.getInstance();
		render.renderizar(ajudarUsuario, this);
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean result = false;
		 // Back starts UsuarioActivity and returns false without calling super, so the framework's
		 // default back handling is skipped for this key.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent minhaAcao = new Intent(this, UsuarioActivity.class);
				this.startActivity(minhaAcao);
		 }else {
		        result = super.onKeyDown(keyCode, event);
		 }
		 return result;
	}
}
