/*
 * Shows the latest-data screen built by TelaUltimosDados and lets the user delete a medication
 * through a context menu on its rows. The built container is registered in the shared session. On
 * restart, a container stored under "conteiner_armazenado" is rendered once and then discarded.
 * Deleting reloads the user's medications and starts this activity again.
 */
package br.info.free.agendamedica;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.customizado.AgendaMedicaTableRow;
import br.info.free.agendamedica.dao.MedicacaoDAO;
import br.info.free.agendamedica.render.Renderizador;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.TelaUltimosDados;

public class UltimosDadosActivity extends BaseActivity {
	
	Sessao session = Sessao.getSessao();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Renderizador render = Renderizador.getInstance();
        
        Conteiner conteiner = new TelaUltimosDados().buildTela(this);
    	render.renderizar(conteiner,this);
    	
    	session.addConteiner(conteiner);
    	
    }
    
	@Override
	protected void onRestart() {
		super.onRestart();
		// The attribute is present only if something stored a container there. Removing it after
		// rendering means each stored container is shown on one restart only.
		if(session.getAtributo("conteiner_armazenado") != null){
			Renderizador render = Renderizador.getInstance();   
			render.renderizar((Conteiner)session.getAtributo("conteiner_armazenado" ),this);
			session.removeAtributo("conteiner_armazenado");
		}
	}
	
    
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Menu");
        // o id do item é o id da medicação da linha
        menu.add(Menu.NONE, Integer.valueOf(((AgendaMedicaTableRow)v).get_id()), Menu.NONE, this.getString(R.string.menu_excluir_medicacao));
	}
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;
        // Only items without a group are handled here; other items return false.
        if (item.getGroupId() == Menu.NONE){
        	int idMedicacao = item.getItemId();
        	MedicacaoDAO.excluirMedicacao(idMedicacao,this);//primeiro exclui o dado
        	// The reload uses the user kept in the session under "usuario"; it runs after the
        	// delete so the removed medication is no longer loaded.
        	MedicacaoDAO.carregarMedicacoesDoUsuario(this, (Usuario)Sessao.getSessao().getAtributo("usuario"));
	        // Starts a new instance of this activity instead of re-rendering in place, so the
	        // screen is rebuilt from TelaUltimosDados.
	        Intent intent = new Intent(this,UltimosDadosActivity.class);
	        this.startActivity(intent);
            result = true;
        }
        return result;
	}
	
	

}
