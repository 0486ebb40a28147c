/*
 * Doctor registration screen, opened from the menu's doctor submenu: it builds the
 * TelaCadastrarMedico tree and renders it through Renderizador.
 */
package br.info.free.agendamedica;

import android.os.Bundle;

import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.render.Renderizador;

public class CadastrarMedicoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			Renderizador render = Renderizador.getInstance();
			Conteiner cadastrarMedico =  new TelaCadastrarMedico().buildTela(this);
			render.renderizar(cadastrarMedico, this);	
	}
}
