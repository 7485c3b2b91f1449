/*
 * Robolectric tests of JalviLioActivity's start screen: the start image, the banner, the rules
 * dialog, Back, and the quit dialog during a game. Each test builds the activity with setup() and
 * idles the main looper so posted work runs before its views are checked.
 */
package jalvilio.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game's start screen and its quit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void setUp() {
        // A long track keeps the looping music from flooding the message queue.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    @Test
    public void startShowsAfterTheBannerAndRulesOnlyAtTheFirstStart() {
        // The first start shows the start image, the ad layout, and the rules dialog as the latest
        // alert.
        ActivityController<JalviLioActivity> controller = Robolectric.buildActivity(JalviLioActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.gamestart_IM1).getVisibility());
        assertEquals(View.VISIBLE, controller.get().mAdController.getAdLinearLayout().getVisibility());
        AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.get().getString(R.string.tutorial_message), shadowOf(rules).getMessage().toString());
        // The first activity is destroyed before a second start in the same test, so whatever it
        // saved applies to the second.
        controller.pause().stop().destroy();

        JalviLioActivity second = Robolectric.buildActivity(JalviLioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(rules, latest);
        // String.valueOf accepts a null message. The second start must not show the rules again.
        assertNotEquals(controller.get().getString(R.string.tutorial_message), String.valueOf(shadowOf(latest).getMessage()));

        // Back on the start screen leaves it.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }

    @Test
    public void withoutANetworkTheStartStillShowsAndTheGameStarts() {
        // No active network before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        JalviLioActivity activity = Robolectric.buildActivity(JalviLioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gamestart_IM1).getVisibility());
        activity.findViewById(R.id.gamestart_IM1).performClick();
        // The game layout is present and the activity keeps running.
        assertNotNull(activity.findViewById(R.id.frameLayout001));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backDuringAGameAsksToQuitNoResumesAndYesCloses() {
        ActivityController<JalviLioActivity> controller = Robolectric.buildActivity(JalviLioActivity.class).setup();
        JalviLioActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.gamestart_IM1).performClick();

        // Back during a game opens the quit dialog and pauses. No resumes and leaves the activity
        // open; a second Back followed by Yes finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.quit), shadowOf(quit).getMessage().toString());
        assertTrue(activity.ismPause());
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.ismPause());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Destroying the activity ends the running game before the next test.
        controller.pause().stop().destroy();
    }
}
