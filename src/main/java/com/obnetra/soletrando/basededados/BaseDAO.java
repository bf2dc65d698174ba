package com.obnetra.soletrando.basededados;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDAO extends SQLiteOpenHelper {

	/** informa o nome da base de dados */
	private static final String DATABASE_NAME = "placarjogo.db";

	/**
	 * informa a versao da base de dados, a cada alteracao sera necessario
	 * atualiza-lá
	 */
	private static final int DATABASE_VERSION = 1;

	/** Nomes das colunas da tabela */
	public static final String PLACAR_NOME = "nome";
	/**
	 * Android's CursorAdapter requires a column named "_id", so this name should stay as it is.
	 */
	public static final String PLACAR_ID = "_id";
	public static final String PLACAR_PONTOS = "pontos";

	/** declara o nome da tabela */
	public static final String TBL_PLACAR = "placar";

	/** gera um script SQL para a criação da tabela */
	private static final String CREATE_PLACAR = "create table " + TBL_PLACAR
			+ "( " + PLACAR_ID + " integer primary key autoincrement, "
			+ PLACAR_NOME + " text, "
			+ PLACAR_PONTOS + " INTEGER);";

	public BaseDAO(Context context) {
		// Raising DATABASE_VERSION makes the helper call onUpgrade on existing installs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/** Gera a tabela caso ainda não exista. */
	@Override
	public void onCreate(SQLiteDatabase database) {
		// This runs only when the database file does not exist yet, not on every open.
		database.execSQL(CREATE_PLACAR);
	}

	/** Atualiza o banco de dados caso seja feita alguma mudança nele */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Every upgrade drops the table and recreates it, so all saved scores are lost.
		db.execSQL("DROP TABLE IF EXISTS " + TBL_PLACAR);
		onCreate(db);
	}
}
