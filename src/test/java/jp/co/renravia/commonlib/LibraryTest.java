/*
 * Robolectric tests of the common library: zip extraction with a dropped name ending and refusal
 * of paths outside the target, LogoActivity in an app with no boot screen, SkyLib's number and
 * text helpers, and the version values read from the manifest. zip builds test archives in a
 * temporary folder; each entry's content is its own name.
 */
package jp.co.renravia.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each entry holds its own name as UTF-8 bytes, so extracted contents show which entry landed
     * where.
     */
    private File zip(String... names) throws Exception {
        File file = folder.newFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (String name : names) {
            out.putNextEntry(new ZipEntry(name));
            out.write(name.getBytes("UTF-8"));
            out.closeEntry();
        }
        out.close();
        return file;
    }

    @Test
    public void unzipDropsTheEndingAndRefusesAnEntryOutsideTheTarget() throws Exception {
        File target = folder.newFolder("out");
        // The ".zzz" ending is dropped from names that end with it; other names are kept as they
        // are.
        ZipDecompresser.unzip(zip("a/map.png.zzz", "b.txt"), target, ".zzz");
        assertEquals("a/map.png.zzz", new String(Files.readAllBytes(new File(target, "a/map.png").toPath()), "UTF-8"));
        assertTrue(new File(target, "b.txt").isFile());

        try {
            // "../evil.txt" resolves outside the target, so unzip must throw ZipException and
            // write nothing beside the target.
            ZipDecompresser.unzip(zip("../evil.txt"), target, ".zzz");
            fail();
        } catch (ZipException expected) {
        }
        assertFalse(new File(folder.getRoot(), "evil.txt").exists());
    }

    /** The library's logo in an app whose package has no BootSplashActivity. */
    public static class OtherAppLogoActivity extends LogoActivity {
        /**
         * A package name under which no BootSplashActivity can be found.
         */
        @Override
        public String getPackageName() {
            return "other.app";
        }
    }

    @Test
    public void theLogoClosesWhenTheAppHasNoBootScreen() {
        LogoActivity logo = Robolectric.buildActivity(OtherAppLogoActivity.class).setup().get();
        // One second of main-looper time lets the logo's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logo.isFinishing());
        assertNull(shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void numberAndTextHelpers() {
        // Pads to two digits; three digits stay as they are.
        assertEquals("05", SkyLib.numberFormat(5));
        assertEquals("42", SkyLib.numberFormat(42));
        assertEquals("123", SkyLib.numberFormat(123));
        // Only the ASCII digits become full-width; letters are kept. The int overload does the
        // same for a number.
        assertEquals("１２ab", new SkyLib().hankakuNumToZenkakuNum("12ab"));
        assertEquals("３０", new SkyLib().hankakuNumToZenkakuNum(30));
        for (int i = 0; i < 200; i++) {
            // The bound is exclusive: 4 gives 0 to 3.
            int value = SkyLib.createRandomNumber(4);
            assertTrue(value >= 0 && value < 4);
        }
    }

    @Test
    public void versionCodeAndNameAreTheManifests() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's version code and name.
        assertEquals(12, SkyLib.getVersionCode(context));
        assertEquals("1.2", SkyLib.getVersionName(context));
    }
}
