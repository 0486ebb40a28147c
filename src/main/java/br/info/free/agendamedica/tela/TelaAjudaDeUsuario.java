/*
 * Builds the user information screen the same way as the general help screen, differing only in
 * the message and title resources. One text is wrapped in a cell, a section and a titled table,
 * then placed in a container.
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

public class TelaAjudaDeUsuario implements Tela {
	
	/**
	 * Monta a tela de ajuda.
	 */
	@Override
	public Conteiner buildTela(final Activity telaAtual) {
		
		Texto textoAjuda         = new Texto.Construtor().comTexto(telaAtual.getString(R.string.msg_ajuda_usuario)).montar();                                                                             
		Celula celula            = new Celula.Construtor().add(textoAjuda).montar();
		Sessao sessao            = new Sessao.Construtor().add(celula).montar();
		// The title reuses the menu_informacao string rather than a dedicated title resource.
		Tabela tabela            = new Tabela.Construtor().comTitulo(telaAtual.getString(R.string.menu_informacao)).add(sessao).montar();
		
		return new Conteiner.Construtor().add(tabela).montar();
	}

}
