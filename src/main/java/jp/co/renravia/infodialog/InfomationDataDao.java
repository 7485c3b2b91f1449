/*
 * Reads and writes info_data rows of id, percent weight and HTML through a SQLiteDatabase handed
 * in; the caller opens and closes that database.
 */
package jp.co.renravia.infodialog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class InfomationDataDao {

  public static final String TABLE_NAME = "info_data";
  public static final String COLUMN_ID = "id";
  public static final String COLUMN_PERCENT = "percent";
  public static final String COLUMN_HTML = "html";
  public static final String[] COLOMNS = {COLUMN_ID,COLUMN_PERCENT,COLUMN_HTML};
  private SQLiteDatabase db;

  public InfomationDataDao(SQLiteDatabase db) {
    this.db = db;
  }


  public long insert (InfomationData info) {

    ContentValues values = new ContentValues();
    values.put(COLUMN_ID, info.getId());
    values.put(COLUMN_PERCENT, info.getPercent());
    values.put(COLUMN_HTML, info.getHtml());
    // Returns the new row id, or -1 if SQLite rejects the row.
    return db.insert(TABLE_NAME, null, values);
  }

  public int update (InfomationData info) {

    ContentValues values = new ContentValues();
    values.put(COLUMN_ID, info.getId());
    values.put(COLUMN_PERCENT, info.getPercent());
    values.put(COLUMN_HTML, info.getHtml());
    String where = COLUMN_ID + " = " + info.getId();
    return db.update(TABLE_NAME, values, where, null);
  }


  public List<InfomationData> selectAll() {
	  List<InfomationData> list = new ArrayList<InfomationData>();
	  String sqlstr = "select * from info_data";
	  Cursor c = db.rawQuery(sqlstr, null);
	  try{
		  while (c.moveToNext()) {
			  InfomationData info = new InfomationData();
			  // Columns are read by position, so the table must keep the order id, percent, html
			  // for select *.
			  info.setId(c.getInt(0));
			  info.setPercent(c.getInt(1));
			  info.setHtml(c.getString(2));
			  list.add(info);
		  }
		  c.close();
	  }catch(SQLException e){
		  // On a query error the caller gets null instead of a partial list.
		  list = null;
		  c.close();
	  }
	  return list;
  }

  public void deleteAll() {
	  String sqlstr = "delete from info_data";

		  // A failed delete is dropped silently, so callers cannot tell whether old rows remain.
		  try{
			  db.execSQL(sqlstr);
		  }catch(SQLException e){

		  }
  }


}
