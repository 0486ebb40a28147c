/*
 * Reads and saves medical appointments in the CONSULTA table. An appointment's date and time
 * strings are also turned into epoch milliseconds in the horario column, and reads compare that
 * column with the current time, so only appointments still ahead are returned. Saving inserts the
 * row, reloads it by its new id and passes it to ControleCalendario to create a calendar event.
 * Errors are logged and turned into empty results or false.
 */
package br.info.free.agendamedica.dao;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.info.free.agendamedica.bean.Consulta;
import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.calendario.ControleCalendario;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConsultaDAO {

	/**
	 * Returns the user's future appointments and also sets them on usuario. If building a row
	 * throws, the loop stops and the rows built so far are returned without being set on usuario.
	 */
	public static List<Consulta> carregarConsultasDoUsuario(Context ctx,
			Usuario usuario) {

		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		Calendar calendar = Calendar.getInstance();
		List<Consulta> consultas = new ArrayList<Consulta>();
		try {

			c = db.rawQuery(
					"SELECT idConsulta,idMedico,dataConsulta,horaConsulta,retornoConsulta,"
							+ "dataRetornoConsulta,horaRetornoConsulta from consulta where idUsuario = ? and horario > ?",
					new String[] { String.valueOf(usuario.getIdUsuario()),
							String.valueOf(calendar.getTimeInMillis()) });
			if (c.getCount() > 0) {
				c.moveToFirst();
				consultas.add(constroiConsulta(c, ctx));
				while (c.moveToNext()) {
					consultas.add(constroiConsulta(c, ctx));
				}
			}
			usuario.setConsultas(consultas);

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar consultas do usuario");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
		return consultas;
	}
	
	/**
	 * Returns an empty Consulta, not null, when no row matches. That covers an id whose horario is
	 * not after now.
	 */
	public static Consulta carregarConsultasPorId(Context ctx, int id) {

		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Consulta consulta = new Consulta();
		Calendar calendar = Calendar.getInstance();
		Cursor c = null;
		try {

			c = db.rawQuery(
					"SELECT idConsulta,idMedico,dataConsulta,horaConsulta,retornoConsulta,"
							+ "dataRetornoConsulta,horaRetornoConsulta from consulta where idConsulta = ? and horario > ?",
					new String[] { String.valueOf(id),
							String.valueOf(calendar.getTimeInMillis()) });
			if (c.getCount() > 0) {
				c.moveToFirst();
				consulta = constroiConsulta(c, ctx);
			}

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar consultas do usuario");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
		return consulta;
	}
	
	/**
	 * Column indexes follow the SELECT order. retorno is true only when the stored value is the
	 * string "1". Each row also loads its doctor through MedicoDAO.
	 */
	private static Consulta constroiConsulta(Cursor c, Context ctx) {
		
		Consulta consulta = new Consulta();
		consulta.setIdConsulta(c.getInt(0));
		consulta.setMedico(MedicoDAO.carregarMedico(c.getInt(1), ctx));
		consulta.setData(c.getString(2));
		consulta.setHora(c.getString(3));
		consulta.setRetorno(c.getString(4).equals("1"));
		consulta.setDataRetorno(c.getString(5));
		consulta.setHoraRetorno(c.getString(6));
		return consulta;
		
	}

	/**
	 * Returns true only when the insert, the reload and the calendar event all finish without an
	 * exception. A new appointment is always saved with retornoConsulta "0".
	 */
	public static boolean agendarConsulta(Activity activity,
			Consulta consulta) {

		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(activity);
		Cursor c = null;
		
		boolean sucesso = false;
		try {

			Calendar calendar = Calendar.getInstance();
			String[] registrosData = consulta.getData().split("/");
			String[] registrosHora = consulta.getHora().split(":");
			
			// Same day/month/year and hour:minute parsing as the alarm code, with the month
			// shifted to Calendar's zero-based form.
			calendar.set(Integer.valueOf(registrosData[2]), Integer.valueOf(registrosData[1])-1,
					Integer.valueOf(registrosData[0]),
					Integer.valueOf(registrosHora[0]),
					Integer.valueOf(registrosHora[1]));

			db.execSQL("INSERT INTO CONSULTA (idMedico,dataConsulta,"
					+ "horaConsulta,idUsuario,retornoConsulta,horario) values (?,?,?,?,?,?)",
					new String[] { String.valueOf(consulta.getMedico().getIdMedico()),
							consulta.getData(), consulta.getHora(),
							String.valueOf(consulta.getUsuario().getIdUsuario()), "0",
							String.valueOf(calendar.getTimeInMillis())});
			
			// The new id is read on the same connection as the insert. The reload through
			// carregarConsultasPorId applies the future-time filter, so a past appointment comes
			// back empty.
			c = db.rawQuery("SELECT last_insert_rowid()",
					new String[] {});
			c.moveToFirst();
			Consulta consultaSalva = carregarConsultasPorId(activity, c.getInt(0));
			
			ControleCalendario controle = new ControleCalendario(activity);
			controle.criarEvento(consultaSalva);
			
			sucesso = true;

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao cadastrar consulta");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
		
		return sucesso;
	}

}
