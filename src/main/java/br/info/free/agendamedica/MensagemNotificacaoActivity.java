/*
 * Shows one notification message. It builds a Tabela titled with the notification title string,
 * holding a single section with a single cell whose text comes from the "mensagem_notificacao"
 * extra, then wraps it in a Conteiner and renders it. It extends Activity directly, so it sets the
 * background itself. Returning to the screen and pressing back both open UltimosDadosActivity.
 */
package br.info.free.agendamedica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.Sessao;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.componente.Texto;
import br.info.free.agendamedica.render.Renderizador;

public class MensagemNotificacaoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		getWindow().setBackgroundDrawableResource(R.drawable.bg480x730);
		
		Renderizador render = Renderizador.getInstance();
		Tabela tabela = new Tabela.Construtor().comTitulo(this.getString(R.string.notificacao_titulo)).montar();
		
		// The launching intent must carry the mensagem_notificacao string extra.
		Celula celula1 = new Celula.Construtor().add( new Texto.Construtor().comTexto(getIntent().getExtras().getString("mensagem_notificacao")).montar()).montar();
				
		// This Sessao is the componente section type assembled with its Construtor, not the
		// sessao.Sessao store used by other screens.
		tabela.add(new Sessao.Construtor().add(celula1).montar());
		
		render.renderizar(new Conteiner.Construtor().add(tabela).montar(), this);
		
	}
	
	@Override
	protected void onRestart() {
		// Unlike BaseActivity.onRestart, this does not call finish, so this screen stays below
		// UltimosDadosActivity.
		super.onRestart();
		Intent minhaAcao = new Intent(this, UltimosDadosActivity.class);
		this.startActivity(minhaAcao);  
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean result = false;
		 // Back opens UltimosDadosActivity and returns false without calling super, so the default
		 // back handling is skipped.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent minhaAcao = new Intent(this, UltimosDadosActivity.class);
				this.startActivity(minhaAcao);		 
		 }else {
		        result = super.onKeyDown(keyCode, event);
		 }
		 return result;
	}
	
}
