/*
 * Builds the app's SQLite schema and fills its specialty lookup table. criarTabelas creates six
 * tables for appointments, specialties, medications, doctors, users and alarms, linked by foreign
 * keys on their id columns. carregarDados then inserts 35 specialty names read from string
 * resources. It needs the especialidade table to exist, so it must run after criarTabelas on the
 * same database. Both methods catch any exception and only print its stack trace, so a caller is
 * not told when a step fails.
 */
package br.info.free.agendamedica.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.info.free.agendamedica.R;

/**
 * Has only static methods and keeps no state; each call works on the SQLiteDatabase it is given.
 */
public class UtilDAO {

	/**
	 * All statements run in one try, so the first failure stops every later one, for example when
	 * a table already exists. Statements already run are not undone here.
	 */
	public static void criarTabelas(SQLiteDatabase db) {

		try {
			// Each statement is built piece by piece and passed whole to execSQL. The pieces carry
			// their own commas, so adding or removing a column must keep the commas of the final
			// SQL valid.
			StringBuffer sqlCriarConsulta = new StringBuffer();
			sqlCriarConsulta.append("CREATE TABLE consulta (");
			sqlCriarConsulta.append("idConsulta INTEGER PRIMARY KEY AUTOINCREMENT,");
			sqlCriarConsulta.append("idUsuario INTEGER ,");
			sqlCriarConsulta.append("idMedico INTEGER ,");
			// Dates and times are stored as TEXT, so any sort or comparison on them uses string
			// order and depends on the format the writers use.
			sqlCriarConsulta.append("dataConsulta TEXT NULL,");
			sqlCriarConsulta.append("horaConsulta TEXT NULL,");
			sqlCriarConsulta.append("horario INTEGER NULL,");
			// SQLite has no boolean type; a column declared BOOL gets numeric affinity under its
			// type rules.
			sqlCriarConsulta.append("retornoConsulta BOOL NULL,");
			sqlCriarConsulta.append("dataRetornoConsulta TEXT NULL,");
			sqlCriarConsulta.append("horaRetornoConsulta TEXT NULL,");
			// consulta is created before usuario and medico, which its foreign keys name. SQLite
			// accepts a reference to a parent table that does not exist yet and checks it only
			// when rows change with foreign key enforcement on.
			sqlCriarConsulta.append("FOREIGN KEY(idUsuario) REFERENCES usuario(idUsuario),");
			sqlCriarConsulta.append("FOREIGN KEY(idMedico) REFERENCES medico(idMedico)");
			sqlCriarConsulta.append(");");
			db.execSQL(sqlCriarConsulta.toString());

			StringBuffer sqlCriarEspecialidade = new StringBuffer();
			sqlCriarEspecialidade.append("CREATE TABLE especialidade (");
			sqlCriarEspecialidade.append("idEspecialidade INTEGER PRIMARY KEY AUTOINCREMENT,");
			sqlCriarEspecialidade.append("descricaoEspecialidade TEXT NULL");
			sqlCriarEspecialidade.append(");");
			db.execSQL(sqlCriarEspecialidade.toString());

			StringBuffer sqlCriarMedicacao = new StringBuffer();
			sqlCriarMedicacao.append("CREATE TABLE medicacao (");
			sqlCriarMedicacao.append("idMedicacao INTEGER PRIMARY KEY AUTOINCREMENT,");
			sqlCriarMedicacao.append("idMedico INTEGER ,");
			sqlCriarMedicacao.append("idUsuario INTEGER ,");
			sqlCriarMedicacao.append("intervalo TEXT ,");
			sqlCriarMedicacao.append("nomeMedicacao TEXT NULL,");
			sqlCriarMedicacao.append("qtdDiasMedicacao INTEGER NULL,");
			sqlCriarMedicacao.append("qtdAlarmeRestante INTEGER NULL,");
			sqlCriarMedicacao.append("qtdDosagemComprimido INTEGER NULL,");
			sqlCriarMedicacao.append("dosagem BOOL NULL,");
			sqlCriarMedicacao.append("terceiroMedicacao BOOL NULL,");
			sqlCriarMedicacao.append("horariosMedicacao TEXT NULL,");
			sqlCriarMedicacao.append("hospitalAtendimento TEXT NULL,");
			sqlCriarMedicacao.append("horarioAtendimento TEXT NULL,");
			sqlCriarMedicacao.append("dataAtendimento TEXT NULL,");
			sqlCriarMedicacao.append("descricaoTarja TEXT NULL,");
			sqlCriarMedicacao.append("FOREIGN KEY(idMedico) REFERENCES medico(idMedico),");
			sqlCriarMedicacao.append("FOREIGN KEY(idUsuario) REFERENCES usuario(idUsuario)");
			sqlCriarMedicacao.append(");");
			db.execSQL(sqlCriarMedicacao.toString());

			StringBuffer sqlCriarMedico = new StringBuffer();
			sqlCriarMedico.append("CREATE TABLE medico (");
			sqlCriarMedico.append("idMedico INTEGER PRIMARY KEY AUTOINCREMENT,");
			sqlCriarMedico.append("idEspecialidade INTEGER NULL,");
			sqlCriarMedico.append("nomeMedico TEXT NULL,");
			sqlCriarMedico.append("telefone TEXT NULL,");
			sqlCriarMedico.append("FOREIGN KEY(idEspecialidade) REFERENCES especialidade(idEspecialidade)");
			sqlCriarMedico.append(");");
			db.execSQL(sqlCriarMedico.toString());

			StringBuffer sqlCriarUsuario = new StringBuffer();
			sqlCriarUsuario.append("CREATE TABLE usuario (");
			sqlCriarUsuario.append("idUsuario INTEGER PRIMARY KEY AUTOINCREMENT,");
			sqlCriarUsuario.append("nomeUsuario TEXT NULL,");
			sqlCriarUsuario.append("celularUsuario TEXT NULL,");
			sqlCriarUsuario.append("emailUsuario TEXT NULL");
			sqlCriarUsuario.append(");");
			db.execSQL(sqlCriarUsuario.toString());

			StringBuffer sqlCriarAlarme = new StringBuffer();
			sqlCriarAlarme.append("CREATE TABLE alarme (");
			sqlCriarAlarme.append("idAlarme INTEGER PRIMARY KEY AUTOINCREMENT,");
			sqlCriarAlarme.append("idMedicacao INTEGER NULL,");
			sqlCriarAlarme.append("horario INTEGER NULL,");
			// Each alarme row points to one medicacao row, so a medication can have many alarms.
			// Here the closing parenthesis and semicolon share a piece with the last clause.
			sqlCriarAlarme.append("FOREIGN KEY(idMedicacao) REFERENCES medicacao(idMedicacao));");
			db.execSQL(sqlCriarAlarme.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Seeds especialidade with one row per specialty. The text comes from Context string
	 * resources, so it is stored in the language the resources resolve to at seeding time, and
	 * later locale changes do not alter it.
	 */
	public static void carregarDados(SQLiteDatabase db, Context c) {

		try {

			StringBuffer sqlInserirEspecialidades = new StringBuffer();
			// SQLite matches table names without regard to case, so the upper-case name still
			// targets especialidade. The same statement, with one ? placeholder, is reused for
			// every insert and bound to a single string each time.
			sqlInserirEspecialidades.append("INSERT INTO ESPECIALIDADE (descricaoEspecialidade) values (?)");

			// On a fresh table AUTOINCREMENT numbers these rows 1 to 35 in the order written, so
			// the acupuntura row gets id 1 and the urologia row id 35. Reordering, adding or
			// removing a line shifts ids that medico.idEspecialidade may hold.
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.acupuntura) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.alergia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.anestesiologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.angiologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.cancerologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.cardiologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.cirurgia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.clinica_medica) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.coloproctologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.dermatologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.endocrinologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.endoscopia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.gastroenterologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.genetica) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.geriatria) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.ginecologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.hematologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.homeopatia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.infectologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.mastologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.nefrologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.neurocirurgia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.neurologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.nutrologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.odontologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.oftalmologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.ortopedia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.otorrinolaringologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.patologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.pediatria) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.pneumologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.psiquiatria) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.radioterapia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.reumatologia) });
			db.execSQL(sqlInserirEspecialidades.toString(), new String[] { c.getString(R.string.urologia) });

		}
		catch (Exception e) {
			// A failed insert stops the rest of the list, leaving only the rows inserted before
			// it.
			e.printStackTrace();
		}

	}

}
