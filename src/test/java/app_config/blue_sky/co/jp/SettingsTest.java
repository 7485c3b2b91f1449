/*
 * Checks the preference backup, vibration and the crash report, each under Robolectric. The first
 * test reads the backup agent's registration and counts backup requests. The second toggles the
 * vibrate setting between two vibrate calls. The third builds BootSplashActivity three times to
 * act as three starts: it raises a crash after the first, expects the report to be offered once at
 * the second, and expects no new offer at the third.
 */
package app_config.blue_sky.co.jp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import jalvilio.blue_sky.co.jp.BootSplashActivity;
import jalvilio.blue_sky.co.jp.MyBackupAgent;
import jalvilio.blue_sky.co.jp.R;

/** Preferences, their backup, vibration and the crash report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void backupAgentRegistersThePreferenceFilesAndChangesAskForABackup() throws Exception {
        MyBackupAgent agent = new MyBackupAgent();
        agent.onCreate();
        // The helper map and its preference key groups are private to the platform's backup
        // classes, so reflection reads them.
        Object dispatcher = ReflectionHelpers.callInstanceMethod(agent, "getDispatcher");
        Map<String, Object> helpers = ReflectionHelpers.getField(dispatcher, "mHelpers");
        assertEquals("[jalvilio_prefs]", helpers.keySet().toString());
        assertArrayEquals(new String[] {"BestScore", "BGMSW", "Vibrate"},
                (String[]) ReflectionHelpers.getField(helpers.get("jalvilio_prefs"), "mPrefGroups"));

        Context context = RuntimeEnvironment.getApplication();
        MyPreference preference = new MyPreference(context);
        preference.putBestScore(10);
        preference.putBgm();
        preference.putVibrate();
        // Each of the three puts asks for one backup, so the count is 3.
        assertEquals(3, shadowOf(new BackupManager(context)).getDataChangedCount());
    }

    @Test
    public void vibratesOnlyWhileTheSettingIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration starts on, so the shadow vibrator records 100 ms.
        new Vibrate(context, vibrator).vibrator(100);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        new MyPreference(context).putVibrate();
        // putVibrate has switched the setting off, so this call records nothing and the shadow
        // still shows 100.
        new Vibrate(context, vibrator).vibrator(300);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void aCrashKeptAtOneStartIsOfferedAtTheNext() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // ErrorReporter.setup keeps any reporter already installed, so the handler is cleared to
        // get one bound to this test's files directory.
        Thread.setDefaultUncaughtExceptionHandler(null); // a new process: earlier tests' app had other files
        Robolectric.buildActivity(BootSplashActivity.class).setup();
        // With no earlier handler, this call only writes the report file and returns.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        // The second start finds the file, deletes it and offers the report.
        Activity next = Robolectric.buildActivity(BootSplashActivity.class).setup().get();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(next.getString(R.string.error_report_message), shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));

        // The third start finds no file, so the latest dialog is still the one from the second
        // start.
        Robolectric.buildActivity(BootSplashActivity.class).setup();
        assertSame("offered once", offer, ShadowAlertDialog.getLatestAlertDialog());
    }
}
