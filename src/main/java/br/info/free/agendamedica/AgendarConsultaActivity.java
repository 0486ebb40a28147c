/*
 * Appointment scheduling screen: after BaseActivity sets the background, it builds the component
 * tree from TelaAgendarConsulta and draws it into this activity through the Renderizador from
 * getInstance.
 */
package br.info.free.agendamedica;

import android.os.Bundle;

import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.render.Renderizador;
import br.info.free.agendamedica.tela.TelaAgendarConsulta;

public class AgendarConsultaActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Renderizador render = Renderizador.getInstance(); 
			Conteiner agendarConsulta = new TelaAgendarConsulta().buildTela(this);
			render.renderizar( agendarConsulta, this);

	}
}
