/*
 * Robolectric tests for JalviLioActivity's GameView and its Pig. One test plays a whole game: each
 * turn it draws the view into an offscreen bitmap, idles the main looper and clicks a jump button
 * as the first three logs come near, until the activity finishes and starts ResultActivity. The
 * other tests build a Pig in a 320×470 GameView at scale 1 and drive its jump thread, damage
 * blinking and turning directly. Native graphics mode makes Bitmap and Canvas really draw.
 */
package jalvilio.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app_config.blue_sky.co.jp.ResultActivity;
import jp.co.renravia.jalvilio.object_list.ObjectList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    @Before
    public void media() {
        // A long track, so that the looping BGM does not flood the host's message queue.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /** The host draws the game as a display does; the player jumps the first three logs only. */
    @Test
    public void jumpsScoreAndEachHitCostsALifeUntilTheResult() throws Exception {
        // Idling lets the start screen's posted work run before its button is checked.
        JalviLioActivity activity = Robolectric.buildActivity(JalviLioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View start = activity.findViewById(R.id.gamestart_IM1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        GameView view = activity.gameView;
        // The canvas matches the view's display size, so drawing covers the whole play field.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getDisplaywidth(), view.getDisplayheight(), Bitmap.Config.ARGB_8888));
        TextView life = activity.findViewById(R.id.lifeTextView);
        TextView point = activity.findViewById(R.id.pointTextView);
        int jumps = 0;
        // The expected starting life count; each change on screen is compared with it.
        int lives = 5;
        // A 150 s wall-clock cap in case the game never finishes.
        long end = System.currentTimeMillis() + 150_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idle();
            Pig pig = view.getmPig();
            for (ObjectList object : view.getEnemy()) {
                // Jumps only for the first three logs (not item, recovery or point objects) that
                // are on the field, and only when the pig is not already jumping. The gap from the
                // pig's right edge must be under 28: with pig x 40 and width 60, the jump comes
                // once the log's x is below 128.
                if (jumps < 3 && object != null && object.isExist() && !object.isItem() && !object.isRecovery()
                        && !object.isPointGet() && object.getAppearanceTime() == 0 && !pig.isActionThreadIsAlive()
                        && object.getX() - pig.getX() - pig.getmPigBitmapWidth() < 28) {
                    // A log with id 0 gets the low jump; any other id gets the high jump.
                    activity.findViewById(object.getId() == 0 ? R.id.lowJumpButton : R.id.hiJumpButton).performClick();
                    jumps++;
                }
            }
            // "Life : 4" gives 4.
            int shown = Integer.parseInt(life.getText().toString().substring("Life : ".length()));
            if (shown != lives) {
                // A life change must be exactly one fewer than before.
                assertEquals("one life a hit", lives - 1, shown);
                // The first hit comes after the three jumps, which must already have scored.
                if (lives == 5) {
                    assertTrue("the jumps scored", score(point) > 0);
                }
                lives = shown;
            }
            Thread.sleep(10);
        }
        assertTrue(view.isFinish());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The score passed to the result screen is at least the last score shown.
        assertTrue(result.getLongExtra("score", 0) >= score(point));
    }

    private static int score(TextView point) {
        // "Point : 120" gives 120.
        return Integer.parseInt(point.getText().toString().substring("Point : ".length()));
    }

    private Pig newPig() {
        JalviLioActivity activity = Robolectric.buildActivity(JalviLioActivity.class).setup().get();
        // Scale 1 and a fixed 320×470 view make the jump heights comparable with the log
        // constants.
        activity.setScale(1f);
        GameView view = new GameView(activity, 320, 470);
        Pig pig = view.getmPig();
        // Places the pig's bottom on its foot height, the ground the jumps start from.
        pig.setY(pig.getPigFootHeight() - pig.getmPigBitmapHeight());
        return pig;
    }

    /**
     * Starts the jump thread and polls every 2 ms, keeping the smallest y, which is the highest
     * point since y grows downward. Sampling can miss the exact peak, so the true peak is no lower
     * than the result.
     */
    private float jump(Pig pig, float[] moves) throws InterruptedException {
        float top = pig.getY();
        pig.pigJumpThreadStart(moves);
        while (pig.isActionThreadIsAlive()) {
            top = Math.min(top, pig.getY());
            Thread.sleep(2);
        }
        return top;
    }

    @Test
    public void jumpsClearTheirLogsAndLandWhereTheyStarted() throws Exception {
        Pig pig = newPig();
        float ground = pig.getY();
        pig.setLowJump(true);
        // The low jump must rise above a small log and land back exactly where it began.
        assertTrue(ground - jump(pig, pig.getLowJumpMoves()) > Datas.SMALL_LOG_BITMAP_DEFALT);
        assertEquals(ground, pig.getY(), 0f);
        assertFalse("a high jump after a low one scores as high", pig.isLowJump());
        assertTrue(ground - jump(pig, pig.getHiJumpMoves()) > Datas.BIG_LOG_BITMAP_DEFALT);
        assertEquals(ground, pig.getY(), 0f);
        // The recorded peak of the high jump is at least a big log's height.
        assertTrue(pig.getMaxJumpY() >= Datas.BIG_LOG_BITMAP_DEFALT);
    }

    @Test
    public void damageBlinksAndEndsAfterInvisibleMaxCount() {
        Pig pig = newPig();
        pig.setDamage(true);
        pig.setAnime_no(0);
        // While damaged, pigAnimation gives 1 and odd counts show the invisible frame. After
        // INVISIBLE_MAX_COUNT steps the damage ends and pigAnimation gives 0.
        for (int i = 1; i <= Datas.INVISIBLE_MAX_COUNT; i++) {
            assertEquals(1, pig.pigAnimation());
            pig.invisibleCounter();
            assertEquals(i % 2 == 1, pig.getBitmap() == pig.getmPigAnimations()[0][Datas.INVISIBLE]);
        }
        assertFalse(pig.isDamage());
        assertEquals(0, pig.pigAnimation());
    }

    @Test
    public void turnsOnlyWhenATurnIsAsked() {
        Pig pig = newPig();
        // Without setLeftChange(true), leftChange does not turn the pig.
        pig.leftChange();
        assertFalse(pig.isLeft());
        pig.setLeftChange(true);
        pig.leftChange();
        assertTrue(pig.isLeft());
        pig.pigAnimation();
        // Facing left selects animation row 1.
        assertSame(pig.getmPigAnimations()[1][1], pig.getBitmap());
        pig.pigMove(Grass.DOWNSLOPE);
        pig.leftChange();
        assertTrue("already facing where a downslope's logs come from", pig.isLeft());
        // Back on flat ground, the next leftChange turns the pig to the right again.
        pig.pigMove(Grass.FLAT);
        pig.leftChange();
        assertFalse(pig.isLeft());
    }
}
