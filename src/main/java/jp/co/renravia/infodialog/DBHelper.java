package jp.co.renravia.infodialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the visit messages. InfomationDataDao reads info_data by column index, so the column
 * order here must stay id, percent, html.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "infomationDataBase";

	private static final int DATABASE_VERSION = 1;

	private static final String CREATE_INFO_DATA_TABLE_SQL = "create table info_data(id integer primary key, percent integer not null, html text not null)";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_INFO_DATA_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
