/*
 * Common base for the app's screens. It sets the shared background, builds the options menu and
 * routes each item to another activity, handles the date picker dialog and counts back presses.
 * The menu opens appointment or medication scheduling only while the session's usuario has none,
 * checking through the DAOs. Dialog id 1 is a date picker starting on today. Its listener formats
 * the picked date as dd/MM/yyyy and writes it to both the session's current date field and the
 * EditText registered under that field's name.
 */
package br.info.free.agendamedica;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import br.info.free.agendamedica.bean.Consulta;
import br.info.free.agendamedica.bean.Medicacao;
import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.componente.SeletorDeData;
import br.info.free.agendamedica.customizado.AgendaMedicaDatePickerDialog;
import br.info.free.agendamedica.dao.ConsultaDAO;
import br.info.free.agendamedica.dao.MedicacaoDAO;
import br.info.free.agendamedica.sessao.Sessao;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class BaseActivity extends Activity {

	Sessao session = Sessao.getSessao();
	/**
	 * Last picked date; month is kept zero-based, as DatePicker reports it.
	 */
	private int day;
	private int month;
	private int year;
	/**
	 * DatePicker months are zero-based, so one is added before display, and day and month are
	 * padded to two digits. For example, dayOfMonth 5 gives "05" and monthOfYear 8 gives "09".
	 */
	private DatePickerDialog.OnDateSetListener listenerSeletorDeData = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int yearOfDate, int monthOfYear,
                int dayOfMonth) {
        	
        	Sessao session = Sessao.getSessao();
        	BaseActivity.this.year = yearOfDate;
        	BaseActivity.this.month = monthOfYear;
        	BaseActivity.this.day = dayOfMonth;
        	
        	String textoDoDia = "";
        	if(BaseActivity.this.day < 10){
        		textoDoDia = "0" + BaseActivity.this.day;
        	}else textoDoDia = BaseActivity.this.day +"";
        	String textoDoMes = "";
        	if(BaseActivity.this.month+1<10){
        		textoDoMes = "0"+(BaseActivity.this.month+1) ;
        	}else textoDoMes = (BaseActivity.this.month+1) +"";
        	// Before the dialog is shown, the session must already hold the current date field and
        	// an EditText stored in its parameters under that SeletorDeData's name.
        	session.getEditSeletorData().setText(textoDoDia + "/" + textoDoMes + "/" + BaseActivity.this.year +""); 
        	EditText text = (EditText) session.getParametros().get(((SeletorDeData)session.getEditSeletorData().getComponente()).getNome());
        	text.setText(session.getEditSeletorData().getText());
        			
        }
    };
	/**
	 * Back-press counter starting at 1. The first press shows a warning and raises it to 2, and
	 * any later press sends the user to the home screen.
	 */
	int voltar=1;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate first, so the background is set before they render their
		// screen.
		getWindow().setBackgroundDrawableResource(R.drawable.bg480x730);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// These ids must match the cases in onOptionsItemSelected; id 3 is the doctor submenu,
		// whose single entry has id 6.
		menu.add(Menu.NONE, 0, Menu.NONE,
				this.getString(R.string.menu_ultimos_dados));
		menu.add(Menu.NONE, 1, Menu.NONE,
				this.getString(R.string.menu_agendar_consulta));
		menu.add(Menu.NONE, 2, Menu.NONE,
				this.getString(R.string.menu_agendar_medicacao));
		SubMenu menuMedico = menu.addSubMenu(Menu.NONE, 3, Menu.NONE, this
				.getString(R.string.menu_medico));

		menuMedico.add(Menu.NONE, 6, Menu.NONE, this
				.getString(R.string.menu_medico_cadastrar));
		
		menu.add(Menu.NONE, 5, Menu.NONE, this
				.getString(R.string.menu_sair));
		menu.add(Menu.NONE, 8, Menu.NONE, this
				.getString(R.string.menu_ajuda));
		
		menu.add(Menu.NONE, 9, Menu.NONE, this
				.getString(R.string.menu_compartilhamento));
		
		menu.add(Menu.NONE, 10, Menu.NONE, this
				.getString( R.string.menu_configurar) );
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) { 
		case 9:  //bt compartilhar
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT , this.getString(R.string.app_name));
			sendIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.mensagem_compartilhamento));
			startActivity(Intent.createChooser(sendIntent, this.getString(R.string.app_name)));
			return true;
		case 8: //bt ajuda
			Intent ajuda = new Intent(this, AjudaActivity.class);
			this.startActivity(ajuda);
			return true;
		case 6: //bt medico
			Intent cadastrarMedico = new Intent(this, CadastrarMedicoActivity.class);
			this.startActivity(cadastrarMedico);
			return true;
		// Exit does not finish anything; it launches the home screen, sending the app to the
		// background.
		case 5: //bt sair
			Intent homeIntent = new Intent();
	        homeIntent.addCategory(Intent.CATEGORY_HOME);
	        homeIntent.setAction(Intent.ACTION_MAIN);
	        this.startActivity(homeIntent);
			
			return true;
		case 0: 
			Intent minhaAcao = new Intent(this, UltimosDadosActivity.class);
			this.startActivity(minhaAcao);
			return true;
		case 1:
			// Scheduling opens only when the DAO returns null or an empty list for the session
			// user. Any existing appointment shows the limit message instead.
			List<Consulta> listaConsulta = ConsultaDAO.carregarConsultasDoUsuario(this, (Usuario)session.getAtributo("usuario"));
			
			if(listaConsulta != null && listaConsulta.size()>0){
				Toast.makeText(this, this.getString(R.string.limite_de_consulta_versao_free), Toast.LENGTH_LONG).show();
			}else {
				Intent agendarConsulta = new Intent(this, AgendarConsultaActivity.class);
				this.startActivity(agendarConsulta);
			}
			return true;
		case 2:
				// Same rule for medications: one existing medication blocks opening the scheduling
				// screen.
				List<Medicacao> listaMeds = MedicacaoDAO.carregarMedicacoesDoUsuario(this, (Usuario)session.getAtributo("usuario"));
				if(listaMeds != null && listaMeds.size()>0){				
					Toast.makeText(this, this.getString(R.string.limite_de_medicacao_versao_free), Toast.LENGTH_LONG).show();
				}else {
					Intent agendarMedicacao = new Intent(this,AgendarMedicacaoActivity.class);
					this.startActivity(agendarMedicacao);
				}
				return true;
		case 10:  //Configuracao
			Intent config = new Intent(this,Configuracao.class);
			this.startActivity(config);
			return true;
		}
		// Ids not handled above, such as the submenu header 3, return false so the event is not
		// consumed.
		return false;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart(); 
		// Returning from the background always redirects: to UltimosDadosActivity when a usuario
		// is in the session, otherwise to UsuarioActivity. This screen then finishes, so screens do
		// not pile up.
		if(session.getAtributo("usuario") != null){
			Intent minhaAcao = new Intent(this, UltimosDadosActivity.class);
			this.startActivity(minhaAcao);	
		}else {
			Intent minhaAcao = new Intent(this, UsuarioActivity.class);
			this.startActivity(minhaAcao);
		}
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		      switch (id) 
		      {
		      case 1:
		    	      Calendar calendario = new GregorianCalendar();
		    	      // Only id 1 builds a dialog, a date picker preset to the current year, month
		    	      // and day and reporting to listenerSeletorDeData. Any other id returns null.
		    	      dialog = new AgendaMedicaDatePickerDialog(this, listenerSeletorDeData, calendario.get(Calendar.YEAR),
		    	    		  calendario.get(Calendar.MONTH),calendario.get(Calendar.DAY_OF_MONTH));
		      }
		      return dialog;
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean result = true;
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The second and later presses consume the event and go home. The first press
				// returns false without calling super, so the default back handling does not run
				// and the activity stays.
				if(voltar > 1) {
					Intent homeIntent = new Intent();
			        homeIntent.addCategory(Intent.CATEGORY_HOME);
			        homeIntent.setAction(Intent.ACTION_MAIN);
			        this.startActivity(homeIntent);		
				} else {
					voltar++;
					result = false;
					Toast.makeText(this, this.getString(R.string.erro_voltar), 
							Toast.LENGTH_LONG).show();
					
				}
			 
		 }else {
		        result = super.onKeyDown(keyCode, event);
		 }
		 return result;
	}

}
