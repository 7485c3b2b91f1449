/*
 * Robolectric tests run BootSplashActivity against a local HTTP server that serves version.html
 * and api/messages/text.en from a temporary folder. Each test writes both files with serve, then
 * builds the screen with boot. boot waits until a dialog shows or another screen starts. The test
 * then checks the dialog, the started intent and the message rows that stored reads back from the
 * app's database. tearDown stops the server after each test.
 */
package jalvilio.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.renravia.infodialog.DBHelper;
import jp.co.renravia.infodialog.InfomationData;
import jp.co.renravia.infodialog.InfomationDataDao;
import jp.co.renravia.infodialog.MessageDialogActivity;
import stubserver.StubServer;

/** The boot screen against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
    /**
     * Each message is an HTML fragment followed by its percent field, each ending in a pipe. The
     * two rows come back in this order, so row 1 holds "<p>two</p>".
     */
    private static final String TWO_MESSAGES = "<p>one</p>|70|<p>two</p>|30|\n";

    @Rule
    public TemporaryFolder www = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void setUp() {
        // Every MediaPlayer data source reports 1000 ms with no preparation delay, so any sound
        // the screens load can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // Null when serve never ran or a test already stopped the server and cleared the field.
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String version, String messages) throws Exception {
        // TemporaryFolder.newFile and newFolder throw if the path exists, so serve can run only
        // once per test.
        Files.write(www.newFile("version.html").toPath(), version.getBytes("UTF-8"));
        File api = www.newFolder("api", "messages");
        Files.write(new File(api, "text.en").toPath(), messages.getBytes("UTF-8"));
        // The server is kept so tearDown can stop it and a test can add its own handler.
        server = StubServer.start(www.getRoot());
    }

    private BootSplashActivity boot() throws InterruptedException {
        // setup() runs create, start and resume; settle then waits for the background version
        // check to report back.
        return settle(Robolectric.buildActivity(BootSplashActivity.class).setup().get());
    }

    /** The checks end off the UI thread: waits up to 2 s for a dialog or a started screen. */
    private static BootSplashActivity settle(BootSplashActivity activity) throws InterruptedException {
        // At most 100 rounds of 20 ms, about 2 s. Each round idles the main looper so results
        // posted from the worker thread run. peekNextStartedActivity leaves the intent queued for
        // the test to take.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private List<InfomationData> stored() {
        // Opens a fresh helper on the application context and closes the database after one read.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<InfomationData> list = new InfomationDataDao(db).selectAll();
        db.close();
        return list;
    }

    @Test
    public void aNewerVersionAsksForTheUpdateAndShowsNoMessage() throws Exception {
        // 13 is newer than the manifest's version code 12 (see LibraryTest), so the update dialog
        // is expected.
        serve("version=13\n", TWO_MESSAGES);
        BootSplashActivity activity = boot();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.update), shadowOf(dialog).getMessage());
        // While the update is asked, no message screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The positive button must start an ACTION_VIEW intent and finish the boot screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSameVersionStoresTheMessagesAndShowsOneOfThemSometimes() throws Exception {
        // Version 12 equals the installed code, so the messages are stored and
        // MessageDialogActivity is started with no dialog.
        serve("version=12\n", TWO_MESSAGES);
        BootSplashActivity activity = boot();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, stored().size());
        assertEquals("<p>two</p>", stored().get(1).getHtml());
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), message.getComponent().getClassName());

        Dialog last = null;
        int shown = 0;
        int closed = 0;
        // The message dialog shows only on some visits, so up to 40 visits run until at least one
        // shows and at least one closes without showing. A visit counts as shown only when
        // getLatestDialog returns a new dialog, because it keeps returning the last one when a
        // visit opens none.
        for (int visit = 0; visit < 40 && (shown == 0 || closed == 0); visit++) {
            MessageDialogActivity dialogActivity = Robolectric.buildActivity(MessageDialogActivity.class, message).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != last && dialog.isShowing()) {
                last = dialog;
                // Finds the dialog's WebView and reads the HTML it last loaded with loadData.
                String html = shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadData().data;
                assertTrue(html, html.equals("<p>one</p>") || html.equals("<p>two</p>"));
                // Dismissing and then idling lets the dismissal callbacks run. The activity must
                // finish whether or not it showed.
                dialog.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
                shown++;
            } else {
                closed++;
            }
            assertTrue(dialogActivity.isFinishing());
        }
        assertTrue(shown > 0 && closed > 0);
    }

    @Test
    public void aSlowServerDoesNotHoldTheBootScreen() throws Exception {
        serve("version=13\n", TWO_MESSAGES);
        final CountDownLatch answer = new CountDownLatch(1);
        // Answers /version.html with a handler that blocks on the latch until the test releases
        // it.
        server.createContext("/version.html", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // An HttpHandler may throw only IOException, so the interrupt is wrapped.
                throw new IOException(e);
            }
            byte[] body = "version=13\n".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        BootSplashActivity activity = Robolectric.buildActivity(BootSplashActivity.class).setup().get();
        // setup() returned while the reply was held, so the check does not block the UI thread.
        assertNull(ShadowDialog.getLatestDialog());
        answer.countDown();
        settle(activity);
        assertEquals(activity.getString(R.string.update), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void anEmptyPercentIsRefusedAndTheUpdateStillAsks() throws Exception {
        // The only message has an empty percent field, so nothing is stored. Version 13 still
        // brings up the update dialog.
        serve("version=13\n", "<p>one</p>||\n");
        BootSplashActivity activity = boot();
        assertEquals(0, stored().size());
        assertEquals(activity.getString(R.string.update), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null if there is
     * none. The instanceof test runs before each cast, so a plain View gives zero loop turns.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aRefusedBodyOrNoServerOpensNothing() throws Exception {
        // A non-numeric percent makes the whole body refused: no rows and no message screen.
        // MessageDialogActivity opened without an intent must finish on every one of 40 visits.
        serve("version=12\n", "<p>one</p>|seventy|\n");
        BootSplashActivity activity = boot();
        assertEquals(0, stored().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (int visit = 0; visit < 40; visit++) {
            assertTrue(Robolectric.buildActivity(MessageDialogActivity.class).setup().get().isFinishing());
        }

        // The field is cleared so tearDown does not stop the server twice. With no server, the
        // boot screen shows no dialog, starts nothing and keeps button1 on screen.
        server.stop(0);
        server = null;
        activity = boot();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.findViewById(R.id.button1));
    }
}
