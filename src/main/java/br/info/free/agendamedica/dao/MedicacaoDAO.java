/*
 * Reads and writes medication rows in the app's SQLite database and keeps their alarms in step
 * with them. Saving a medication works out how many doses fit in its treatment days, stores that
 * count, then hands the new row id to AlarmeDAO to schedule alarms. subtrairUmEmQtdAlarmeRestante
 * lowers that count by one per alarm id, and the listing and by-id loaders return only rows whose
 * count is still above zero. Every method opens its own database handle, closes it before
 * returning and catches its errors, so loaders give an empty list or null instead of throwing.
 */
package br.info.free.agendamedica.dao;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.info.free.agendamedica.bean.Medicacao;
import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.sessao.Sessao;

import java.util.ArrayList;
import java.util.List;

public class MedicacaoDAO {
	
	/**
	 * Builds one Medicacao per medication of the user that still has alarms left, and also stores
	 * the list on the given Usuario. On any error the message is logged, the Usuario is left
	 * unchanged, and the list built so far is returned.
	 */
	public static List<Medicacao> carregarMedicacoesDoUsuario(Context ctx, Usuario usuario){
		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		List<Medicacao> medicacoes = new ArrayList<Medicacao>();
		try{
			c = db.rawQuery("SELECT idMedicacao,intervalo,idMedico,descricaoTarja,nomeMedicacao," +
					"qtdDiasMedicacao,qtdDosagemComprimido,terceiroMedicacao,horariosMedicacao,hospitalAtendimento," +
					"horarioAtendimento,dataAtendimento,qtdAlarmeRestante,dosagem from medicacao where idUsuario = ? and qtdAlarmeRestante > 0", new String[]{String.valueOf(usuario.getIdUsuario())});
			if(c.getCount()>0){
				c.moveToFirst();
				medicacoes.add(constroiMedicacao(c, ctx));
				while(c.moveToNext()){
					medicacoes.add(constroiMedicacao(c, ctx));
				}
			}
			usuario.setMedicacoes(medicacoes);
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar medicacoes do usuario");
		}finally{
			if(db != null){
				db.close();
			}
			if(c != null){
				c.close();
			}
		}
		return medicacoes;
	}

	/**
	 * Maps the current cursor row by column position, so the indexes must follow the SELECT order
	 * shared by the three loaders; column 8 (horariosMedicacao) is not read. The doctor comes from
	 * a separate MedicoDAO query for every row, and each flag column counts as true only when it
	 * holds the text "1".
	 */
	private static Medicacao constroiMedicacao(Cursor c, Context ctx) {
		Medicacao medicacao = new Medicacao();
		medicacao.setIdMedicacao(c.getInt(0));
		medicacao.setIntervalo(c.getString(1));
		medicacao.setMedico(MedicoDAO.carregarMedico(c.getInt(2), ctx));
		medicacao.setTarja(c.getString(3));
		medicacao.setNome(c.getString(4));
		medicacao.setQtdDiasMedicacao(c.getInt(5));
		medicacao.setQtdDosagemComprimido(c.getInt(6));
		medicacao.setTerceiro(c.getString(7).equals("1"));
		medicacao.setNomeHospital(c.getString(9));
		medicacao.setHorarioAtendimento(c.getString(10));
		medicacao.setDataAtendimento(c.getString(11));
		medicacao.setQtdAlarmeRestante(c.getInt(12));
		
		medicacao.setDosagem(c.getString(13).equals("1"));
		return medicacao;
	}
	

	
	/**
	 * Inserts the medication for the user kept in the session under "usuario", then schedules its
	 * alarms from the new row id. terceiroMedicacao is always written as "0", and
	 * qtdAlarmeRestante is the computed dose count minus one. A missing session user, or an
	 * interval that is not a number or is zero, throws while the arguments are built, so no row is
	 * inserted and the error is only printed.
	 */
	public static void salvarMedicacao(Medicacao medicacao, Activity ctx){
		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		Cursor c = null;
		StringBuffer sqlSalvarMedicacao = new StringBuffer();
		sqlSalvarMedicacao.append("INSERT INTO MEDICACAO (idUsuario,intervalo,nomeMedicacao,");
		sqlSalvarMedicacao.append("qtdDiasMedicacao,qtdDosagemComprimido,"); 
		sqlSalvarMedicacao.append("dosagem,terceiroMedicacao,qtdAlarmeRestante)");
		sqlSalvarMedicacao.append("VALUES(?,?,?,?,?,?,?,?);");
		Usuario usuario = (Usuario)Sessao.getSessao().getAtributo("usuario");
		
		try{
			db.execSQL(sqlSalvarMedicacao.toString(), new String[]{
					String.valueOf(usuario.getIdUsuario()),
					medicacao.getIntervalo(),
					medicacao.getNome(),
					String.valueOf(medicacao.getQtdDiasMedicacao()), 
					String.valueOf(medicacao.getQtdDosagemComprimido()),
					medicacao.isDosagem() ? "1" : "0", 
					"0", 
					String.valueOf(calculaQuantidadeDeAlarmesRestantes(medicacao)-1)
	 			});
			
			// last_insert_rowid is tracked per connection, so it has to be read on this same
			// handle, before it is closed, to get the id of the row just inserted.
			c = db.rawQuery("SELECT last_insert_rowid()", new String[]{});
			c.moveToFirst();
			int id = c.getInt(0);
			
			AlarmeDAO.criarRotinaDeAlarmeComIdDaUltimaMedicacaoSalva(medicacao, id, ctx);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
			if(c != null){
				c.close();
			}
		}
	}
	
	// Number of doses over the treatment days, given the interval in hours between doses
	private static int calculaQuantidadeDeAlarmesRestantes(Medicacao medicacao) {
		// Each day adds 24 / intervalo doses and sets aside 24 % intervalo spare hours; when the
		// spare hours summed over all days reach one interval, the whole intervals they hold are
		// added. For intervalo 5 and 3 days: 3 × 4 = 12 doses plus 3 × 4 = 12 spare hours, which
		// hold 2 more, giving 14.
		int vezes = 0, 
			dias = medicacao.getQtdDiasMedicacao(), 
			horasQueSobraram = 0, 
			intervalo = Integer.valueOf(medicacao.getIntervalo());
		
		for(int i=0;i<dias; i++){
			vezes = vezes + (24 / intervalo);
			horasQueSobraram = horasQueSobraram + (24 % intervalo);
		}
		if(horasQueSobraram >= intervalo){
			vezes = vezes + calculaHorasQueSobraram(horasQueSobraram, intervalo);
		}
		return vezes;
	}

	/**
	 * Returns how many whole intervals fit in the spare hours; 12 hours at an interval of 5 gives
	 * 2.
	 */
	private static int calculaHorasQueSobraram(int horasQueSobraram, int intervalo) {
		int vezes = (horasQueSobraram / intervalo), 
			horasQueAindaSobram = horasQueSobraram % intervalo;
		if(horasQueAindaSobram > intervalo){
			vezes = calculaHorasQueSobraram(horasQueAindaSobram, intervalo);
		}
		return vezes;
	}

	/**
	 * Loads the medication behind the alarm and writes its remaining-alarm count back one lower;
	 * at 0 it drops out of the loaders that filter on qtdAlarmeRestante > 0. If no medication is
	 * found, the exception from the null is swallowed and nothing is updated.
	 */
	public static void subtrairUmEmQtdAlarmeRestante(Context ctx, int idAlarme) {
		Medicacao medicacao = carregarMedicacaoPeloAlarme(ctx, idAlarme);
		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		try{
			db.execSQL("UPDATE MEDICACAO SET qtdAlarmeRestante = ? where idMedicacao = ?", new String[]{
					String.valueOf(medicacao.getQtdAlarmeRestante()-1), 
					String.valueOf(medicacao.getIdMedicacao())});
		}catch (Exception e) {
		}finally{
			if(db != null){
				db.close();
			}
		}
	}
	
	/**
	 * Resolves the alarm to its medication id, then loads that medication without the
	 * remaining-alarm filter, so rows already counted down to 0 are returned too. Returns null
	 * when the alarm or the medication is not found.
	 */
	public static Medicacao carregarMedicacaoPeloAlarme(Context ctx, int idAlarme){
		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		Medicacao medicacao = null;
		try{
			c = db.rawQuery("SELECT idMedicacao from alarme where idAlarme = ?", new String[]{String.valueOf(idAlarme)});
			c.moveToFirst();
			String idMedicacao = c.getString(0);
			// Closed here because c is reassigned next and the finally block closes only the
			// second cursor.
			c.close();
			
			c = db.rawQuery("SELECT idMedicacao,intervalo,idMedico,descricaoTarja,nomeMedicacao," +
					"qtdDiasMedicacao,qtdDosagemComprimido,terceiroMedicacao,horariosMedicacao,hospitalAtendimento," +
					"horarioAtendimento,dataAtendimento,qtdAlarmeRestante,dosagem from medicacao where idMedicacao = ?", new String[]{idMedicacao});
			if(c.moveToFirst()){
				medicacao = constroiMedicacao(c, ctx);
			}
			
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar medicacoes do alarme");
		}finally{
			if(db != null){
				db.close();
			}
			if(c != null){
				c.close();
			}
		}
		return medicacao;
	}

	/**
	 * Returns null when the id does not exist or the medication has no alarms left.
	 */
	public static Medicacao carregarMedicacaoPorId(Context ctx, int idMedicacao){
		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		Medicacao medicacao = null;
		try{
			c = db.rawQuery("SELECT idMedicacao,intervalo,idMedico,descricaoTarja,nomeMedicacao," +
				"qtdDiasMedicacao,qtdDosagemComprimido,terceiroMedicacao,horariosMedicacao,hospitalAtendimento," +
				"horarioAtendimento,dataAtendimento,qtdAlarmeRestante,dosagem from medicacao where idMedicacao = ? and qtdAlarmeRestante > 0",
				new String[]{String.valueOf(idMedicacao)});
			if(c.getCount()>0){
				c.moveToFirst();
				medicacao = constroiMedicacao(c, ctx);
			}
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar medicacoes do alarme");
		}finally{
			if(db != null){
				db.close();
			}
			if(c != null){
				c.close();
			}
		}
		return medicacao;
	}
	
	/**
	 * Cancels each scheduled alarm and shown notification of the medication, then deletes its
	 * alarm rows before the medication row. Errors are ignored silently, so a failure part way can
	 * leave alarms cancelled while rows remain stored.
	 */
	public static void excluirMedicacao(int itemId, Activity ctx) {

		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		Cursor c = null;
		try{
			c = db.rawQuery("SELECT idAlarme from alarme WHERE idMedicacao = ?", new String[] { String.valueOf(itemId) });
			Intent it = new Intent("EXECUTAR_ALARME");
			AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
			NotificationManager notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			if(c.moveToFirst()){
				
				// AlarmManager.cancel removes only an alarm whose PendingIntent has the same
				// action and request code, so the alarm id serves as the request code here and
				// also as the notification id.
				PendingIntent p = PendingIntent.getBroadcast(ctx, c.getInt(0), it, 0);
				am.cancel(p);
				notificationManager.cancel(c.getInt(0));
				while(c.moveToNext()){
					PendingIntent p1 = PendingIntent.getBroadcast(ctx, c.getInt(0), it, 0);
					notificationManager.cancel(c.getInt(0));
					am.cancel(p1);
				}
			}
			db.execSQL("DELETE FROM ALARME where idMedicacao = ?", new String[]{String.valueOf(itemId)});
			db.execSQL("DELETE FROM MEDICACAO where idMedicacao = ?", new String[] { String.valueOf(itemId) });
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
	}
}
