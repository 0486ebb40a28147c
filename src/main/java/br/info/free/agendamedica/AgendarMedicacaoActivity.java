/*
 * Medication scheduling screen: it builds the component tree from TelaAgendarMedicacao and renders
 * it here through Renderizador. BaseActivity supplies the background, menu and back key, and its
 * menu opens this screen only while the user has no medication.
 */
package br.info.free.agendamedica;

import android.os.Bundle;

import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.render.Renderizador;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.TelaAgendarMedicacao;

public class AgendarMedicacaoActivity extends BaseActivity{
	Sessao session = Sessao.getSessao();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Renderizador render = Renderizador.getInstance(); 
		Conteiner agendarMedicacao = new TelaAgendarMedicacao().buildTela( this );
		
		render.renderizar( agendarMedicacao, this );
			
	}
	
}
