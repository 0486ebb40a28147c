/*
 * Builds the help screen as a single-table container. One text holding the help message is wrapped
 * in a cell, then a section, then a titled table, nested in that order and returned for the caller
 * to render.
 */
package br.info.free.agendamedica.tela;

import android.app.Activity;

import br.info.free.agendamedica.R;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.Sessao;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.componente.Texto;
import br.info.free.agendamedica.tela.interfaces.Tela;

public class TelaAjuda implements Tela {
	
	/**
	 * Monta a tela de ajuda.
	 */
	@Override
	public Conteiner buildTela(final Activity telaAtual) {
		
		// The message is read from resources through the passed activity, so it follows that
		// activity's resources and locale.
		Texto textoAjuda         = new Texto.Construtor().comTexto(telaAtual.getString(R.string.msg_ajuda)).montar();                                                                             
		Celula celula            = new Celula.Construtor().add(textoAjuda).montar();
		Sessao sessao            = new Sessao.Construtor().add(celula).montar();
		Tabela tabela            = new Tabela.Construtor().comTitulo(telaAtual.getString(R.string.titulo_ajuda)).add(sessao).montar();
		
		return new Conteiner.Construtor().add(tabela).montar();
	}

}
