/*
 * Alarm screen for a medication. It reads the "id_alarme" string extra, loads the medication and
 * its alarm, builds TelaAlarme and moves the alarm to its next routine. It then vibrates and plays
 * a ringtone as the alarme_vibra and alarme_som preferences allow, and cancels the notification
 * with that id. Finally it either reschedules the alarm through ControleAlarme or deletes it when
 * no repetitions remain. The ringtone is kept in a field so the back key and onStop can silence
 * it.
 */
package br.info.free.agendamedica;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;

import br.info.free.agendamedica.alarme.ControleAlarme;
import br.info.free.agendamedica.bean.Alarme;
import br.info.free.agendamedica.bean.Medicacao;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.dao.AlarmeDAO;
import br.info.free.agendamedica.dao.MedicacaoDAO;
import br.info.free.agendamedica.render.Renderizador;
import br.info.free.agendamedica.tela.TelaAlarme;

public class AlarmeActivity extends Activity{
	/**
	 * Set only when sound is enabled; stays null otherwise, which the later null checks allow for.
	 */
	Ringtone toque;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		try {
			getWindow().setBackgroundDrawableResource(R.drawable.bg480x730);
			Renderizador render = Renderizador.getInstance();
			// The id arrives as a String and is parsed. A missing extra or a non-numeric value
			// throws into the outer catch, which only logs, so nothing is rendered.
			Medicacao medicacao = MedicacaoDAO.carregarMedicacaoPeloAlarme(this, Integer.valueOf(getIntent().getExtras().getString("id_alarme")));
			Alarme alarme = AlarmeDAO.carregarAlarmeDeUmaMedicacao(this, medicacao.getIdMedicacao());
			
			Conteiner container = new TelaAlarme(medicacao).buildTela(this);
			//atualiza a nova data de acordo com o intervalo
			
			AlarmeDAO.criarProximaRotinaDeAlarmeDestaMedicacao(medicacao, this, alarme.getIntervalo(), Integer.valueOf(getIntent().getExtras().getString("id_alarme")));
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());			
			// Both preferences default to true, so sound and vibration are on until the user turns
			// them off.
			boolean som = prefs.getBoolean("alarme_som", true);
			boolean vibra = prefs.getBoolean("alarme_vibra", true);
			
		    if(vibra) {
			    Vibrator vib =  (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			    // One vibration lasting 3000 ms.
			    vib.vibrate(3000L);
		    }
		    
		    if(som) {
				// If the default alarm tone fails, any ringtone already obtained is stopped and
				// getValidRingtoneUri is tried instead. A second failure is dropped silently,
				// leaving only the vibration.
				try {
					 Uri som_notify = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
					 toque = RingtoneManager.getRingtone(getApplicationContext(), som_notify);
					 toque.play();
				} catch (Exception e) {
					if(toque != null){
					 toque.stop();
					 }
					 try { //tenta tocar outro som
						 Uri som_notify = RingtoneManager.getValidRingtoneUri(getApplicationContext());
						 toque = RingtoneManager.getRingtone(getApplicationContext(), som_notify);
						 toque.play();
					 }catch(Exception e1){
						 if(toque != null){
							 toque.stop();
						 }
					}  	
				}
		    }

			
		    // Cancels the notification whose id equals the alarm id taken from the extra.
		    NotificationManager mNotificationManager = (NotificationManager)     
		    getSystemService(Context.NOTIFICATION_SERVICE);     
		    //cancelo o notify lancado pelo sistema
		    mNotificationManager.cancel( Integer.valueOf(getIntent().getExtras().getString("id_alarme")) ); 
		    
		    
		    // The alarm is rescheduled while at least one repetition remains and is deleted
		    // otherwise. For example, 1 remaining gives 1-1=0, which is >= 0, so it is
		    // rescheduled, while 0 gives -1, so it is deleted. The alarm is reloaded because
		    // criarProximaRotinaDeAlarmeDestaMedicacao ran in between.
		    if(medicacao.getQtdAlarmeRestante()-1 >= 0){ //NOTIFICO A PROXIMA RODADA
		    	
		    	ControleAlarme agendador = new ControleAlarme(this,medicacao);
				alarme = AlarmeDAO.carregarAlarmeDeUmaMedicacao(this, medicacao.getIdMedicacao());
				if(alarme != null){				
						agendador.agendar(alarme.getIdAlarme(),alarme.getIntervalo(),true, true, medicacao.getIdMedicacao());	 
				}
		    }else {
		    	AlarmeDAO.deletarAlarmeQueAcabou(medicacao.getIdMedicacao(),this);
		    }
		    
			// Rendering comes last, so it happens only if every earlier step succeeded without
			// throwing.
			render.renderizar(container, this);
			
		}catch(Exception e){
			 Log.i("ALARME_ACTIVITY", "ERRO############\n "+e.getMessage());
		}
	}

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean result = false;
		 if (keyCode == KeyEvent.KEYCODE_BACK) {

			 // Back only silences the ringtone. It returns false without calling super, so the
			 // default back handling is skipped.
			 if(toque != null && toque.isPlaying()){
				 toque.stop();
			 }
		 }else {
		        result = super.onKeyDown(keyCode, event);
		 }
		 return result;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		 // Stops the tone when the screen leaves view, so it does not keep ringing in the
		 // background.
		 if(toque != null && toque.isPlaying()){
			 toque.stop();
		 }
	}
	
}
