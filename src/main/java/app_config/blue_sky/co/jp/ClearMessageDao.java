/*
 * Reads and writes ClearMessage rows in the clear_message table that DBHelper creates and seeds.
 * Each public method opens its own database through a new DBHelper, runs one statement and closes
 * the database before returning, so no connection is shared between calls. Rows are looked up by
 * type, or by type and number, and mapped back to ClearMessage by column position.
 */
package app_config.blue_sky.co.jp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ClearMessageDao {

	public static final String TABLE_NAME = "clear_message";

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_MESSGE_TYPE = "message_type";
	public static final String COLUMN_MESSAGE_NUMBLE = "message_number";
	public static final String COLUMN_CLEAR_MESSAGE_CHECK = "clear_messge_check";

	public final static String[] COLOMNS = { COLUMN_ID ,COLUMN_MESSGE_TYPE,COLUMN_MESSAGE_NUMBLE,COLUMN_CLEAR_MESSAGE_CHECK};

	private Context context = null;

	public ClearMessageDao(Context context) {
		this.context = context;
	}

	/**
	 * A fresh helper is built on every call, and callers must close the returned database
	 * themselves, which each method here does after its statement.
	 */
	private SQLiteDatabase getSQLiteDatabase() {
		DBHelper databaseHelper = new DBHelper(context);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		return db;
	}

	/**
	 * テーブルに新しいレコードを挿入します。
	 *
	 * @param clearMessage
	 * @return 挿入したレコードのID 失敗した場合は、-1を返却
	 */
	public long insert(ClearMessage clearMessage) {
		SQLiteDatabase db = this.getSQLiteDatabase();

		ContentValues values = new ContentValues();
		values.put(COLUMN_MESSGE_TYPE, clearMessage.getMessage_type());
		values.put(COLUMN_MESSAGE_NUMBLE, clearMessage.getMessage_number());
		values.put(COLUMN_CLEAR_MESSAGE_CHECK,clearMessage.getMessage_check());

		// The id column is left out of the values so the autoincrement key assigns it;
		// SQLiteDatabase.insert returns -1 when the row cannot be written.
		long queryResut = db.insert(TABLE_NAME, null, values);
		db.close();
		return queryResut;
	}

	/**
	 * IDが一致するレコードを更新します。
	 *
	 * @param clearMessage
	 * @return 更新したレコード数
	 */
	public int update(ClearMessage clearMessage) {

		SQLiteDatabase db = this.getSQLiteDatabase();

		ContentValues values = new ContentValues();
		// The id is also written back into its own column, which leaves it unchanged because the
		// where clause matches that same id.
		values.put(COLUMN_ID, clearMessage.getId());
		values.put(COLUMN_MESSGE_TYPE, clearMessage.getMessage_type());
		values.put(COLUMN_MESSAGE_NUMBLE, clearMessage.getMessage_number());
		values.put(COLUMN_CLEAR_MESSAGE_CHECK,clearMessage.getMessage_check());

		// The id is concatenated straight into the clause with no bind arguments. If no row has
		// that id, update returns 0.
		String whereClause = COLUMN_ID +  " = " +  clearMessage.getId();

		int queryResut = db.update(TABLE_NAME, values, whereClause, null);
		db.close();
		return queryResut;

	}


	/**
	 * Returns the first row with this message type and number, or null when no row matches.
	 */
	public ClearMessage selectByTypeAndNumber(int messageType,int messageNumbler) {
		ClearMessage clearMessage = null;

		SQLiteDatabase db = this.getSQLiteDatabase();

		// Both values are ints, so the concatenated text is plain SQL, for example type 1 and
		// number 3 give "message_type = 1 and message_number = 3".
		String sqlstr = " select * from " + TABLE_NAME + " where " + COLUMN_MESSGE_TYPE + " = " + messageType + " and " +  COLUMN_MESSAGE_NUMBLE + " = " + messageNumbler;

		Cursor cursor = db.rawQuery(sqlstr, null);

		// Only the first matching row is read. Column indexes 0 to 3 follow the create order in
		// DBHelper: id, type, number, check.
		if (cursor.moveToNext() == true) {
			clearMessage = new ClearMessage();
			clearMessage.setId(cursor.getInt(0));
			clearMessage.setMessage_type(cursor.getInt(1));
			clearMessage.setMessage_number(cursor.getInt(2));
			clearMessage.setMessage_check(cursor.getInt(3));

			cursor.close();
			db.close();
		} else {
			cursor.close();
			db.close();
		}
		return clearMessage;

	}

	/**
	 * Returns every row of the given type, an empty list when none match, or null when the query
	 * throws SQLException; the database is closed in both cases.
	 */
	public List<ClearMessage> selectAll(int messageType) {
		SQLiteDatabase db = this.getSQLiteDatabase();
		String sqlstr = " select * from " + TABLE_NAME  + " where " + COLUMN_MESSGE_TYPE + " = " + messageType;

		List<ClearMessage> clearMessageList = new ArrayList<ClearMessage>();
		try{
			Cursor cursor = db.rawQuery(sqlstr, null);

			while (cursor.moveToNext() == true) {
				ClearMessage clearMessage = new ClearMessage();
				clearMessage.setId(cursor.getInt(0));
				clearMessage.setMessage_type(cursor.getInt(1));
				clearMessage.setMessage_number(cursor.getInt(2));
				clearMessage.setMessage_check(cursor.getInt(3));


				clearMessageList.add(clearMessage);

			}
			cursor.close();
		}catch(SQLException e){
			clearMessageList = null;
		}
		db.close();
  	return clearMessageList;
	}
}
