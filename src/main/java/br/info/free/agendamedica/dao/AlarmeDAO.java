/*
 * Keeps the ALARME table in step with medication reminders. The first alarm time comes from a
 * medication's date and time strings. Later alarm times are moved forward by the medication's
 * interval. Stored alarms can be read back singly or all at once for rescheduling. Each method
 * opens its own connection and closes it before returning, and every failure is logged and
 * swallowed instead of thrown.
 */
package br.info.free.agendamedica.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.info.free.agendamedica.alarme.ControleAlarme;
import br.info.free.agendamedica.bean.Alarme;
import br.info.free.agendamedica.bean.Medicacao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmeDAO {

	/**
	 * Expects the date as day/month/year and the time as hour:minute. It inserts one alarm row for
	 * medication id and schedules it with ControleAlarme using the row's new id. If parsing fails,
	 * nothing is saved.
	 */
	public static void criarRotinaDeAlarmeComIdDaUltimaMedicacaoSalva(
			Medicacao medicacao, int id, Context ctx) {

		ControleAlarme controleAlarme = new ControleAlarme(ctx);
		Cursor c = null;
		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		try {

			Calendar cal = Calendar.getInstance();

			String[] registrosData = medicacao.getDataAtendimento()
					.split("/");
			String[] registrosHora = medicacao.getHorarioAtendimento()
					.split(":");

			// Calendar months count from zero, so a month field of 03 becomes 2. Seconds are set
			// to 0.
			cal.set(Integer.valueOf(registrosData[2]),
					Integer.valueOf(
							registrosData[1])
							- 1,
					Integer.valueOf(registrosData[0]),
					Integer.valueOf(registrosHora[0]),
					Integer.valueOf(registrosHora[1]), 0);

			db.execSQL("INSERT INTO ALARME (idMedicacao,horario) values (?,?)",
					new String[] { String.valueOf(id), String.valueOf(cal.getTimeInMillis()) });

			// last_insert_rowid belongs to the connection, so it must run on the same db that did
			// the insert.
			c = db.rawQuery("SELECT last_insert_rowid()",
					new String[] {});
			c.moveToFirst();
			int idAlarme = c.getInt(0);
			controleAlarme.agendar(idAlarme, cal.getTimeInMillis(), false, false, id);

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao agendar alarme para medicacao");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}

	}
	
	/**
	 * Adds the interval in hours to the given time and writes the result over the alarm's horario.
	 * For example, an interval of "8" adds 28,800,000 ms.
	 */
	public static void criarProximaRotinaDeAlarmeDestaMedicacao(Medicacao medicacao
			, Context ctx, long horario, int idAlarme) {

		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		try {

			Calendar cal = Calendar.getInstance();

			cal.setTimeInMillis(horario);
			cal.add(Calendar.HOUR, Integer.valueOf(medicacao.getIntervalo()));

			db.execSQL("UPDATE ALARME SET horario = ? WHERE idAlarme = ?",
					new String[] { String.valueOf(cal.getTimeInMillis()), String.valueOf(idAlarme) });

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao agendar alarme para medicacao");
		} finally {
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Reads only the first matching row. It returns null when there is none or the query fails.
	 */
	public static Alarme carregarAlarmeDeUmaMedicacao(Context ctx, int idMedicacao) {

		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		Cursor c = null;
		Alarme alarme = null;
		try {

			c = db.rawQuery("SELECT idAlarme,horario from alarme where idMedicacao = ?",
					new String[] { String.valueOf(idMedicacao) });
			if (c.moveToFirst()) {
				alarme = new Alarme();
				alarme.setIdAlarme(c.getInt(0));
				// The horario column is stored through setIntervalo.
				alarme.setIntervalo(c.getLong(1));
			}

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao agendar alarme para medicacao");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
		return alarme;
	}
	
	/**
	 * Removes every alarm row of the medication, not just one.
	 */
	public static void deletarAlarmeQueAcabou(int idMedicacao, Context ctx) {

		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		try {

			db.execSQL("DELETE FROM ALARME WHERE idMedicacao = ?",
					new String[] { String.valueOf(idMedicacao) });

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao deletar alarme");
		} finally {
			if (db != null) {
				db.close();
			}
		}

	}
	
	/**
	 * Returns every stored alarm, or an empty list when there are none or the query fails.
	 */
	public static List<Alarme> carregarAlarmesParaReagendar(Context ctx) {

		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		Cursor c = null;
		List<Alarme> alarmes = new ArrayList<Alarme>();
		try {

			c = db.rawQuery("SELECT idAlarme,idMedicacao,horario from alarme ",
					new String[] { });
			if (c.getCount()>0) {
				c.moveToFirst();
				alarmes.add(constroiAlarme(c, ctx));
				while(c.moveToNext()) {
					alarmes.add(constroiAlarme(c, ctx));
				}
			} 

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao agendar alarme para medicacao");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
		return alarmes;
	}

	/**
	 * Column indexes follow the SELECT in carregarAlarmesParaReagendar: idAlarme, idMedicacao,
	 * horario. The full medication is loaded by its id for each row.
	 */
	private static Alarme constroiAlarme(Cursor c, Context ctx) {
		
		Alarme alarme = new Alarme();
		alarme.setIdAlarme(c.getInt(0));
		alarme.setMedicacao(MedicacaoDAO.carregarMedicacaoPorId(ctx, c.getInt(1)));
		alarme.setIntervalo(c.getLong(2));
		
		return alarme;
	}
	

}
