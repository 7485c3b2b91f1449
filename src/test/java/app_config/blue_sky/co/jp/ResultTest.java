/*
 * Builds ResultActivity with a long "score" extra, the same way the game opens it. The tests check
 * the best-score store, the good and bad messages, the sign-in step before a score is submitted,
 * and the skip button. Each test starts from empty preferences, so the first result always sets a
 * best.
 */
package app_config.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jalvilio.blue_sky.co.jp.JalviLioActivity;
import jalvilio.blue_sky.co.jp.R;

/** The result screen as the game opens it. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Before
    public void setUp() {
        // Every data source gets a 1000 ms clip, so the screen's sounds can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private ResultActivity result(long score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("score", score);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void aNewBestIsStoredWithTheRecordTextAndSubmit() {
        // With no stored best, 250 becomes the new best, and the record text, good image and
        // submit button are shown.
        ResultActivity activity = result(250);
        assertEquals(250, new MyPreference(activity).getBestScore());
        assertEquals(activity.getString(R.string.newRecord), ((TextView) activity.findViewById(R.id.result_textview)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goodMessagIimageView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button2).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.badMessageTextView).getVisibility());
    }

    @Test
    public void badMessagesRotateWithoutRepeatingAndStartOverAfterTen() {
        // With a stored best of 1000, a score of 10 never beats it, so every game shows a bad
        // message.
        new MyPreference(RuntimeEnvironment.getApplication()).putBestScore(1000);
        List<String> shown = new ArrayList<String>();
        // Eleven games: the first ten messages must all differ, and the eleventh, which starts the
        // rotation over, must differ from the tenth.
        for (int game = 0; game < 11; game++) {
            ResultActivity activity = result(10);
            assertEquals(1000, new MyPreference(activity).getBestScore());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.goodMessagIimageView).getVisibility());
            shown.add(((TextView) activity.findViewById(R.id.badMessageTextView)).getText().toString());
        }
        assertEquals(10, new HashSet<String>(shown.subList(0, 10)).size());
        assertNotEquals(shown.get(9), shown.get(10));
    }

    @Test
    public void submitAsksToSignInThenSendsTheScore() {
        ResultActivity activity = result(300);
        activity.findViewById(R.id.button2).performClick();
        // Lets the click's posted work run, so that the sign-in request dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        activity.findViewById(R.id.sign_in_button).performClick();
        // After sign-in, submit opens the leaderboards, and the score travels under the key named
        // by leaderboard_ranking.
        activity.findViewById(R.id.button2).performClick();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARDS, board.getAction());
        assertEquals(300, board.getLongExtra(activity.getString(R.string.leaderboard_ranking), 0));
    }

    @Test
    public void skipStartsANewGame() {
        ResultActivity activity = result(0);
        // skip is called directly, as a click would call it, and must both start a new game and
        // finish this screen.
        activity.skip(null);
        assertEquals(JalviLioActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
