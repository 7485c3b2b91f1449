/*
 * Builds TopActivity fresh for each test and checks the best score text, the game and developer
 * buttons, sign-in before the ranking, the rules dialog, the BGM menu item and the share buttons.
 * click idles the main looper after each tap, so dialogs and started activities exist before the
 * checks run. alert reads the message of the newest dialog. Preferences start empty in each test,
 * so BGM starts on and there is no best score.
 */
package app_config.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jalvilio.blue_sky.co.jp.JalviLioActivity;
import jalvilio.blue_sky.co.jp.R;

/** The title screen and its menu, as the program runs them. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
    private ActivityController<TopActivity> controller;
    private TopActivity top;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup takes the activity through create, start and resume, so the title screen is fully
        // shown.
        controller = Robolectric.buildActivity(TopActivity.class).setup();
        top = controller.get();
    }

    private TextView bestScore() {
        return top.findViewById(R.id.bestScoreText);
    }

    private void click(int id) {
        top.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void bestScoreShowsNoDataThenTheStoredBest() {
        assertEquals("No Data.", bestScore().getText().toString());
        new MyPreference(top).putBestScore(1234);
        // The best score is read again when the activity resumes; the pause and resume make the
        // stored 1234 appear.
        controller.pause().resume();
        assertEquals("1234", bestScore().getText().toString());
    }

    @Test
    public void gameStartOpensTheGameAndTheDeveloperButtonItsPage() {
        click(R.id.GameStartButton);
        assertEquals(JalviLioActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        // The developer button opens a view intent, and the test only requires that its address
        // contains "developer".
        click(R.id.OnedroidButton);
        Intent page = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("developer"));
    }

    @Test
    public void rankingAsksToSignInThenShowsTheLeaderboards() {
        // Before sign-in, the ranking button shows the ranking_error alert and leaves the sign-in
        // button visible.
        click(R.id.RankingButton);
        assertEquals(top.getString(R.string.ranking_error), alert());
        assertEquals(View.VISIBLE, top.findViewById(R.id.sign_in_button).getVisibility());

        click(R.id.sign_in_button);
        // Signing in hides the sign-in button, and the next ranking tap opens the leaderboards.
        assertEquals(View.GONE, top.findViewById(R.id.sign_in_button).getVisibility());
        click(R.id.RankingButton);
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARDS, shadowOf(top).getNextStartedActivity().getAction());
    }

    @Test
    public void rulesShowFromTheButtonAndTheMenu() {
        click(R.id.ruleImageButton);
        assertEquals(top.getString(R.string.tutorial_message), alert());
        // The button's dialog is dismissed, so the isShowing check below can only pass for the
        // dialog the menu opens.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        top.onOptionsItemSelected(new RoboMenuItem(R.id.menu_dialog2));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(top.getString(R.string.tutorial_message), alert());
    }

    @Test
    public void bgmMenuFlipsTheSettingAndRetitlesItself() {
        // One menu item is reused, so its title can be checked after each toggle.
        RoboMenuItem bgm = new RoboMenuItem(R.id.menu_dialog4);
        assertTrue(new MyPreference(top).getBgm());
        top.onOptionsItemSelected(bgm);
        assertFalse(new MyPreference(top).getBgm());
        // With BGM now off, the item offers to turn it on, and the next toggle restores both the
        // setting and the title.
        assertEquals(top.getString(R.string.menu_bgm_on), bgm.getTitle());
        top.onOptionsItemSelected(bgm);
        assertTrue(new MyPreference(top).getBgm());
        assertEquals(top.getString(R.string.menu_bgm_off), bgm.getTitle());
    }

    @Test
    public void shareButtonsOpenEachServiceWithTheText() throws Exception {
        // Pairs of a button label and a piece of the address that button must open.
        String[] services = {"Review", "market://details?id=jalvilio.blue_sky.co.jp", "Facebook", "facebook.com",
                "Twitter", "twitter.com", "LINE", "line.me", "Weibo", "weibo.com"};
        for (int i = 0; i < services.length; i += 2) {
            button((ViewGroup) top.getWindow().getDecorView(), services[i]).performClick();
            Intent intent = shadowOf(top).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString(), intent.getDataString().contains(services[i + 1]));
            // The review link carries no text, so the shared text is only checked from the second
            // pair on. The whole query is URL-decoded, which also covers the Facebook text held in
            // its quote parameter.
            if (i > 0) {
                String text = java.net.URLDecoder.decode(intent.getData().getEncodedQuery(), "UTF-8");
                assertTrue(text, text.contains(top.getString(R.string.introduce_facebook)));
            }
        }
    }

    /**
     * A depth-first search for a button whose text equals the label exactly. It returns null when
     * none is found, and the caller's click then fails the test.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && button((ViewGroup) child, text) != null) {
                return button((ViewGroup) child, text);
            }
        }
        return null;
    }
}
