/*
 * Entry screen that picks where the app starts. It loads the stored usuario and, when one exists,
 * loads that user's medications and appointments, keeps the user in the Sessao under the key
 * "usuario" and opens UltimosDadosActivity. When no user exists, it opens UsuarioActivity instead.
 * Both targets are started with FLAG_ACTIVITY_NO_HISTORY.
 */
package br.info.free.agendamedica;

import android.content.Intent;
import android.os.Bundle;

import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.dao.ConsultaDAO;
import br.info.free.agendamedica.dao.MedicacaoDAO;
import br.info.free.agendamedica.dao.UsuarioDAO;
import br.info.free.agendamedica.sessao.Sessao;

public class AgendaMedicaActivity extends BaseActivity {

	Sessao session = Sessao.getSessao();
	int voltar = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Usuario usuario = UsuarioDAO.carregarUsuario(this);
		if(usuario != null ){
			MedicacaoDAO.carregarMedicacoesDoUsuario(this, usuario);
			ConsultaDAO.carregarConsultasDoUsuario(this, usuario);
			// Other screens read the user back from the session under this key, as BaseActivity's
			// menu and onRestart do.
			session.addAtributo("usuario", usuario);
			
			Intent minhaAcao = new Intent(AgendaMedicaActivity.this, UltimosDadosActivity.class);
			minhaAcao.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
			startActivity( minhaAcao );
			
		}else {
			Intent minhaAcao = new Intent(AgendaMedicaActivity.this, UsuarioActivity.class);
			minhaAcao.setFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
			AgendaMedicaActivity.this.startActivity( minhaAcao );
		}
	}
	
	
}
