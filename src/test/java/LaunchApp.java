/*
 * Runs the app under Robolectric, starting from LogoActivity, in one-second steps for up to 30
 * steps or until TopActivity is reached. Each step prints any new dialog and answers it the way a
 * user would. It then either builds the next activity the app started, prints an intent that names
 * no class, or taps button1 on the activity at the top. show and print walk the view tree and
 * write visible texts and buttons to standard output. lastDialog links printDialog to answer. A
 * local HTTP server serves the directory named by the stubs.www property for the whole run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app_config.blue_sky.co.jp.TopActivity;
import jp.co.renravia.commonlib.LogoActivity;
import stubserver.StubServer;

/**
 * The start: does the host's part (a device's media, starting the activities the app asks for)
 * from the launcher on, and prints each screen's visible texts and buttons until the title screen
 * waits for a tap. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    /**
     * The dialog printed most recently. printDialog sets it, and the loop keeps answering it while
     * it is still showing.
     */
    private Dialog lastDialog;

    @Test
    public void launch() throws Exception {
        // Gives every media data source a 1000 ms clip that is ready at once, so the app's media
        // player calls can complete.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        HttpServer server = StubServer.start(new File(System.getProperty("stubs.www", "stubs/www")));
        try {
            // Mirrors the back stack, so that when the top activity finishes, the one below it is
            // inspected next.
            Deque<Activity> stack = new ArrayDeque<>();
            Activity activity = show(Robolectric.buildActivity(LogoActivity.class).setup().get());
            stack.push(activity);
            for (int second = 0; second < 30 && !(activity instanceof TopActivity); second++) {
                // As on a device, the second passes for the app's own threads too.
                Thread.sleep(1000);
                // Runs the main-thread tasks that fall due within that same second.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                printDialog();
                if (lastDialog != null && lastDialog.isShowing()) {
                    answer(lastDialog);
                }
                // Each call takes one intent off the queue of started activities, so only one new
                // screen is built per step.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = show(Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
                    stack.push(activity);
                } else if (next != null) {
                    System.out.println("  asks for " + next);
                } else {
                    // The bottom activity is never popped; if it is finishing too, the whole app
                    // has ended.
                    while (stack.size() > 1 && stack.peek().isFinishing()) {
                        stack.pop();
                    }
                    activity = stack.peek();
                    if (activity.isFinishing()) {
                        System.out.println("The app has closed.");
                        return;
                    }
                    // button1 is the only control the run taps, and only when no dialog or new
                    // activity needs handling in this step.
                    View button = activity.findViewById(jalvilio.blue_sky.co.jp.R.id.button1);
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        System.out.println("  (tap) " + ((TextView) button).getText());
                        button.performClick();
                    }
                }
            }
            System.out.println(activity.getClass().getSimpleName() + " waits for a tap.");
        } finally {
            server.stop(0);
        }
    }

    /** As a user would: Back where the dialog allows it, else its OK. */
    private void answer(Dialog dialog) {
        // A cancelable dialog is cancelled as Back would; any other dialog is assumed to be an
        // AlertDialog with an OK button.
        if (shadowOf(dialog).isCancelable()) {
            System.out.println("  (back)");
            dialog.cancel();
        } else {
            System.out.println("  (tap) OK");
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
    }

    private Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        printDialog();
        return activity;
    }

    private void printDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the same dialog every second, so a dialog already printed is
        // skipped.
        if (dialog == null || dialog == lastDialog || !dialog.isShowing()) {
            return;
        }
        lastDialog = dialog;
        if (dialog instanceof AlertDialog) {
            ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
            System.out.println("  dialog: " + alert.getTitle() + " / " + alert.getMessage());
        }
        print(dialog.getWindow().getDecorView());
    }

    private void print(View view) {
        // An early return also skips every child, so hidden subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadData().data);
        } else if (view instanceof ImageButton) {
            System.out.println("  button: " + view.getContentDescription());
        } else if (view instanceof android.widget.Button) {
            System.out.println("  button: " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
