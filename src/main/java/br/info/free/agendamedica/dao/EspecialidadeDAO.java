/*
 * Reads medical specialties from the especialidade table. It can look up one specialty by id or
 * list all of them. Each call opens a readable connection and closes it before returning, and
 * query errors are logged rather than thrown.
 */
package br.info.free.agendamedica.dao;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.info.free.agendamedica.bean.Especialidade;

import java.util.ArrayList;
import java.util.List;

public class EspecialidadeDAO {
	
	/**
	 * Returns null when no specialty has this id or the query fails.
	 */
	public static Especialidade getEspecialidade(int idEspecialidade, Context ctx) {

		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		Especialidade especialidade = null;
		try {

			c = db.rawQuery("SELECT idEspecialidade,descricaoEspecialidade "
					+ "FROM especialidade where idEspecialidade = ?", new String[] { String.valueOf(idEspecialidade) });
			if (c.getCount() > 0) {
				c.moveToFirst();
				especialidade = new Especialidade();
				especialidade.setIdEspecialidade(c.getInt(0));
				especialidade.setDescricao(c.getString(1));
			}
			
		} catch (Exception ex) {
			Log.i("ERRO", "Erro ao consultar especialidade");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
		return especialidade;

	}
	
	/**
	 * Returns every specialty in the order the query gives them. The list is empty when the table
	 * has no rows or the query fails.
	 */
	public static List<Especialidade> carregarEspecialidades(Activity activity) {

		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(activity);
		List<Especialidade> especialidades = new ArrayList<Especialidade>(0);
		Cursor c = null;
		try {

			c = db.rawQuery("SELECT idEspecialidade,descricaoEspecialidade "
					+ "FROM especialidade ", new String[] {  });
			if (c.getCount() > 0) {
				c.moveToFirst();
				especialidades.add(buildEspecialidade(c));
				while(c.moveToNext()) {
					especialidades.add(buildEspecialidade(c));
				}
			}

		} catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar especialidade");
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
		}
		return especialidades;
	}

	/**
	 * Reads the current cursor row using the column order of the SELECT: id first, then
	 * description.
	 */
	private static Especialidade buildEspecialidade(Cursor c) {
		Especialidade especialidade = new Especialidade();
		especialidade.setIdEspecialidade(c.getInt(0));
		especialidade.setDescricao(c.getString(1));
		return especialidade;
	}

}
