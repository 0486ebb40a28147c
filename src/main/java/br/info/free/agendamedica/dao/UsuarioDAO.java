/*
 * Stores the app's user and reads it back as the first row of the USUARIO table.
 */
package br.info.free.agendamedica.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.info.free.agendamedica.bean.Usuario;

public class UsuarioDAO {

	/**
	 * Takes the first row the unfiltered query returns, or null when the table is empty or the
	 * query fails.
	 */
	public static Usuario carregarUsuario(Context ctx) {
		
		SQLiteDatabase db = AgendaMedicaDAO.getReadTable(ctx);
		Cursor c = null;
		Usuario usuario = null;
		
		try{
			c = db.rawQuery("SELECT idUsuario,nomeUsuario,emailUsuario,celularUsuario FROM USUARIO", new String[]{});
			if(c.getCount() > 0){
				c.moveToFirst();
				usuario = new Usuario();
				usuario.setIdUsuario(c.getInt(0));
				usuario.setNome(c.getString(1));
				usuario.setEmail(c.getString(2));
				usuario.setTelefone(c.getString(3));
			}
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao consultar usuario");
		}finally{
			if(db != null){
				db.close();
			}
			if(c != null){
				c.close();
			}
		}
		return usuario;
	}
	
	public static boolean criarUsuario(Context ctx, Usuario usuario){
		SQLiteDatabase db = AgendaMedicaDAO.getWriteTable(ctx);
		boolean sucesso = false;
		try{
			db.execSQL("INSERT INTO USUARIO (nomeUsuario,celularUsuario,emailUsuario) values (?,?,?)", new String[]{
					usuario.getNome(),
					usuario.getTelefone(),
					usuario.getEmail()
			});
			// The new id is taken from the first USUARIO row, which is this insert only when the
			// table was empty before; if that lookup returns null the row stays inserted but false
			// is returned.
			Usuario usuarioSalvo = carregarUsuario(ctx);
			usuario.setIdUsuario(usuarioSalvo.getIdUsuario());
			sucesso = true;
		}catch (Exception e) {
			Log.i("ERRO", "Erro ao cadastrar usuario");
		}finally{
			if(db != null){
				db.close();
			}
		}
		return sucesso;
	}
}
