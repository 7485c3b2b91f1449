/*
 * Stores user settings and scores in SharedPreferences for a given Context. Each value lives in
 * its own private preferences file named after its key. The best-score and toggle writers also
 * tell BackupManager that the data changed. Every method needs the Context constructor, because
 * the no-argument one leaves context and backupManager null.
 */
package app_config.blue_sky.co.jp;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.app.backup.RestoreObserver;
import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference extends Activity {

	Context context;
	/**
	 * Integer.MIN_VALUE widened to long (-2147483648) is the best score reported before any has
	 * been saved.
	 */
	public static final long  BESTSCORE_INIT = Integer.MIN_VALUE;

	public MyPreference() {

	}

	private BackupManager backupManager;
	private RestoreObserver observer;

	public MyPreference(Context context) {
		this.context = context;
		backupManager = new BackupManager(context);
	}

	public String getNickName() {
		// Mode 0 is Context.MODE_PRIVATE, and an unset name reads back as an empty string.
		SharedPreferences ar = context.getSharedPreferences("NickName", 0);
		return ar.getString("NickName","");
	}

	public void putNickName(String nickName) {
		SharedPreferences sp = context.getSharedPreferences("NickName", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("NickName",nickName);
		editor.commit();
	}

	public String getSer_id() {
		SharedPreferences ar = context.getSharedPreferences("Ser_id", 0);
		// An unset id reads back as the string "0".
		return ar.getString("Ser_id","0");
	}

	public void putSer_id(String se_r_id) {
		SharedPreferences sp = context.getSharedPreferences("Ser_id", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Ser_id",se_r_id);
		editor.commit();
	}

	public long getBestScore() {
		SharedPreferences ar = context.getSharedPreferences("BestScore", 0);
		return ar.getLong("BestScore",BESTSCORE_INIT);
	}

	/**
	 * Overwrites the stored score without comparing it, so callers must decide whether the new
	 * score is better. Unlike the nickname and id writers, it also signals a backup.
	 */
	public void putBestScore(long bestScore) {
		SharedPreferences sp = context.getSharedPreferences("BestScore", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("BestScore",bestScore);
		editor.commit();
		dataChanged();
	}

	public boolean getBgm() {
		SharedPreferences ar = context.getSharedPreferences("BGMSW", 0);
		return ar.getBoolean("BGMSW",true);
	}

	/**
	 * Flips the stored value: since the default is true, the first call stores false.
	 */
	public void putBgm() {
		SharedPreferences sp = context.getSharedPreferences("BGMSW", 0);
		SharedPreferences.Editor editor = sp.edit();
		boolean sw = getBgm();
		sw = (sw)? false:true;
		editor.putBoolean("BGMSW",sw);
		editor.commit();
		dataChanged();
	}

	public boolean isVibrate() {
		SharedPreferences ar = context.getSharedPreferences("Vibrate", 0);
		return ar.getBoolean("Vibrate",true);
	}

	/**
	 * Toggles the same way as putBgm, defaulting to true before the first write.
	 */
	public void putVibrate() {
		SharedPreferences sp = context.getSharedPreferences("Vibrate", 0);
		SharedPreferences.Editor editor = sp.edit();
		boolean vibrate = isVibrate();
		vibrate = (vibrate)? false:true;
		editor.putBoolean("Vibrate", vibrate);
		editor.commit();
		dataChanged();
	}

	public void dataChanged() {
		backupManager.dataChanged();
	}
}
