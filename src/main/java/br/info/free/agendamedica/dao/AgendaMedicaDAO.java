/*
 * Opens the app's SQLite database for the other DAO classes. Each call builds a new helper and
 * keeps it, the database and the caller's context in static fields. The context is kept so that
 * onCreate, which SQLiteOpenHelper runs only when the database file does not exist yet, can pass
 * it to UtilDAO.carregarDados.
 */
package br.info.free.agendamedica.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AgendaMedicaDAO {

	private static final String DATABASE_NAME = "AgendaMedica";
	private static final int DATABASE_VERSION = 1;

	private static SQLiteDatabase db = null;
	private static DBHelper mHelper;
	private static Context c;

	public static SQLiteDatabase getReadTable(Context ctx) {

		// Must be set before opening, because opening may run onCreate, which reads this field.
		c = ctx;
		mHelper = new DBHelper(ctx);
		db = mHelper.getReadableDatabase();
		return db;

	}

	public static SQLiteDatabase getWriteTable(Context ctx) {

		c = ctx;
		mHelper = new DBHelper(ctx);
		db = mHelper.getWritableDatabase();
		return db;

	}

	private static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// Tables are created first so that the data loaded next has somewhere to go.
			UtilDAO.criarTabelas(db);
			UtilDAO.carregarDados(db,c);

		}

		/**
		 * Runs only when the stored version is below DATABASE_VERSION, so it is not reached while
		 * the version stays at 1.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			// Justamente para nao atualizar a base de dados no celular nao deixando os dados deletados
			System.out.println("");
			
		}

	}

}
