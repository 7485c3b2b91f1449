/*
 * Registers one SharedPreferences backup helper under the key jalvilio_prefs, covering the
 * BestScore, BGMSW and Vibrate preference files, so Android backup saves and restores the best
 * score and the sound and vibration settings.
 */
package jalvilio.blue_sky.co.jp;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * クラウドバックアップ
 * スコア情報他
 */
public class MyBackupAgent extends BackupAgentHelper {

    static final String MY_PREFS_BACKUP_KEY = "jalvilio_prefs";
    static final String PREFS_BESTSCORE = "BestScore";
    static final String PREFS_BGMSW = "BGMSW";
    static final String PREFS_VIBRATE = "Vibrate";

    public void onCreate() {
        SharedPreferencesBackupHelper helper
                = new SharedPreferencesBackupHelper(this,
                PREFS_BESTSCORE,
                PREFS_BGMSW,
                PREFS_VIBRATE
        );
        this.addHelper(MY_PREFS_BACKUP_KEY, helper);
    }
}
