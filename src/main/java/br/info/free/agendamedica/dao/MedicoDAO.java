/*
 * Loads and inserts doctors, building each Medico from its row and fetching its specialty through
 * EspecialidadeDAO by the stored id. Each method opens its own database handle, closes it in a
 * finally block and logs errors instead of throwing them.
 */
package br.info.free.agendamedica.dao;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.info.free.agendamedica.bean.Medico;

import java.util.ArrayList;
import java.util.List;

public class MedicoDAO {

	/**
	 * Returns null when no doctor has that id or the query fails.
	 */
	public static Medico carregarMedico(int idMedico, Context ctx){
		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		Medico medico = null;
		try{
			c = db.rawQuery("SELECT idMedico,idEspecialidade,nomeMedico,telefone FROM medico where idMedico = ?", new String[]{
					String.valueOf(idMedico)
			});
			if(c.getCount() > 0){
				c.moveToFirst();
				medico = new Medico();
				medico.setIdMedico(c.getInt(0));
				medico.setEspecialidade(EspecialidadeDAO.getEspecialidade(c.getInt(1), ctx));
				medico.setNome(c.getString(2));
				medico.setTelefone(c.getString(3));
			}
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar medico");
		}finally{
			if(db != null){
				db.close();
			}
			if(c != null){
				c.close();
			}
		}
		return medico;
	}
	
	/**
	 * Returns every doctor, with one extra specialty query per row; the list is empty when there
	 * are none or an error occurs.
	 */
	public static List<Medico> carregarMedicos(Activity ctx){
		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		List<Medico> medicos = new ArrayList<Medico>();
		try{
			c = db.rawQuery("SELECT idMedico,idEspecialidade,nomeMedico,telefone FROM medico ", new String[]{});
			if(c.getCount() > 0){
				c.moveToFirst();
				medicos.add(constroiMedico(c, ctx));
				while(c.moveToNext()){
					medicos.add(constroiMedico(c, ctx));
				}
			}
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar medico");
		}finally{
			if(db != null){
				db.close();
			}
			if(c != null){
				c.close();
			}
		}
		return medicos;
	}

	/**
	 * Column indexes follow the SELECT order in carregarMedicos.
	 */
	private static Medico constroiMedico(Cursor c, Context ctx) {
		Medico medico = new Medico();
		medico.setIdMedico(c.getInt(0));
		medico.setEspecialidade(EspecialidadeDAO.getEspecialidade(c.getInt(1), ctx));
		medico.setNome(c.getString(2));
		medico.setTelefone(c.getString(3));
		return medico;
	}

	/**
	 * On success writes the generated id back into the given Medico and returns true; a Medico
	 * without a specialty, or any SQL error, makes it return false.
	 */
	public static boolean criarMedico(Activity ctx, Medico medico){
		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		Cursor c = null;
		boolean sucesso = false;
		try{
			db.execSQL("INSERT INTO MEDICO (idEspecialidade,nomeMedico,telefone) values (?,?,?)", new String[]{
					String.valueOf(medico.getEspecialidade().getIdEspecialidade()),
					medico.getNome(),
					medico.getTelefone()
			});
			// last_insert_rowid is per connection, so it is read on this handle before it is
			// closed.
			c = db.rawQuery("SELECT last_insert_rowid()", new String[]{});
			c.moveToFirst();
			medico.setIdMedico(c.getInt(0));
			sucesso = true;
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao cadastrar medico");
		}finally{
			if(db != null){
				db.close();
			}
			if(c != null){
				c.close();
			}
		}
		return sucesso;
	}
}
