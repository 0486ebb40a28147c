/*
 * Hosts the user registration screen. It sets a fixed background, renders the container built by
 * TelaCadastrarUsuario and registers it in the shared session. If building or rendering throws, it
 * shows an error toast instead. An options menu gives access to the help screen.
 */
package br.info.free.agendamedica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.render.Renderizador;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.TelaCadastrarUsuario;

/**
 * Renderiza a tela de cadastro do Usuario
 */
public class UsuarioActivity extends Activity {
	Sessao session = Sessao.getSessao();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setBackgroundDrawableResource(R.drawable.bg480x730);

		Renderizador render = Renderizador.getInstance();
		try {
			Conteiner conteiner = new TelaCadastrarUsuario().buildTela(this);
			render.renderizar(conteiner, this);
			session.addConteiner(conteiner);
		} catch (Exception e) {
			Toast.makeText(this, this.getString(R.string.erro_renderizar),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Renderizador render = Renderizador.getInstance();
		try {
			// Each restart builds, renders and registers a new container instead of reusing the
			// earlier one; the background is not set again here.
			Conteiner conteiner = new TelaCadastrarUsuario().buildTela(this);
			render.renderizar(conteiner, this);
			session.addConteiner(conteiner);
		} catch (Exception e) {
			Toast.makeText(this, this.getString(R.string.erro_renderizar),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Id 0 is the only item added and is the id matched in onOptionsItemSelected.
		menu.add(Menu.NONE, 0, Menu.NONE, this
				.getString(R.string.menu_informacao));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent telaAjuda = new Intent(this,
					AjudaDeUsuarioActivity.class);
			startActivity(telaAjuda);
			break;
		}

		// Returns false in every case, including after the help screen has been started.
		return false;
	}
}
