/*
 * Help screen: it builds the TelaAjuda component tree and renders it through Renderizador, with
 * BaseActivity's background and menu.
 */
package br.info.free.agendamedica;

import android.os.Bundle;

import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.render.Renderizador;
import br.info.free.agendamedica.tela.TelaAjuda;

public class AjudaActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Renderizador render = Renderizador.getInstance(); 
		Conteiner ajuda = new TelaAjuda().buildTela(this);
		render.renderizar( ajuda, this);
	}
}
