/*
 * Creates the SQLite database behind ClearMessageDao and seeds it on first creation. onCreate
 * builds the clear_message table and inserts ten unchecked rows for each message type inside one
 * transaction. onUpgrade is empty, so any schema change needs more than a version bump.
 */
package app_config.blue_sky.co.jp;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * データベース名
	 */
	private static final String DATABASE_NAME = "animalLandDataBase";

	/**
	 * データベースのバージョン
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Column names here must match the ClearMessageDao constants exactly, including their
	 * spelling, because the DAO builds its queries from those constants.
	 */
	private static final String CREATE_CLEAT_MESSAGE_TABLE_SQL = "create table clear_message(id integer primary key autoincrement, message_type integer not null, message_number integer not null, clear_messge_check integer not null)";



	/**
	 * コンストラクタ
	 *
	 * @param context
	 *          コンテキスト
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.execSQL(CREATE_CLEAT_MESSAGE_TABLE_SQL);
			// The transaction is only committed at endTransaction, so the seed rows inserted after
			// this mark are committed together with the table.
			db.setTransactionSuccessful();
			creatClearMessageData(db,ClearMessage.MESSAGE_TYPE_GOOD);
			creatClearMessageData(db,ClearMessage.MESSAGE_TYPE_BAD);
		} finally {
			db.endTransaction();
		}

	}


	private void creatClearMessageData(SQLiteDatabase db,int messageType) {
		ContentValues values = new ContentValues();
		// One ContentValues is reused and its keys are overwritten on each pass, giving numbers 1
		// to 10 for the type; two calls give 20 rows in total, all unchecked.
		for (int i=0; i<10; i++) {
			values.put(ClearMessageDao.COLUMN_MESSGE_TYPE, messageType);
			values.put(ClearMessageDao.COLUMN_MESSAGE_NUMBLE, i+1);
			values.put(ClearMessageDao.COLUMN_CLEAR_MESSAGE_CHECK,ClearMessage.MESSAGE_CHECK_OFF);
			db.insert(ClearMessageDao.TABLE_NAME, null, values);
		}
	}

	/**
	 * Left empty: with version 1 no upgrade path exists.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
