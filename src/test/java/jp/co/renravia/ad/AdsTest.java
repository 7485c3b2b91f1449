/*
 * Robolectric tests of AdController and AdInterstitialController on a plain Activity. An AdView
 * and a LinearLayout serve as the AdMob and Amazon banner holders. Each controller is built, then
 * the main looper is idled so loads posted to it answer. The tests then check which holder is
 * visible or whether the interstitial dialog opened. The Amazon app key passed in decides whether
 * an Amazon load succeeds.
 */
package jp.co.renravia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jalvilio.blue_sky.co.jp.R;

/** The ad module as the title and result screens place it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private AdView adMobView;
    private LinearLayout amazonView;

    @Before
    public void setUp() {
        // A plain Activity is enough, since the controller only needs a context and the two views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adMobView = new AdView(activity);
        amazonView = new LinearLayout(activity);
    }

    private AdController banner(String amazonKey) {
        AdController controller = new AdController(1, FirebaseRemoteConfig.getInstance(), activity.getString(R.string.ad_unit_id),
                adMobView, amazonKey, amazonView, activity, null, null);
        // Idling runs the loads the controller posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void remoteConfigNamesAdMobByDefaultAndAdsStayWithoutABillingKey() {
        AdController controller = banner(activity.getString(R.string.amazon_app_key));
        assertEquals(View.VISIBLE, adMobView.getVisibility());
        assertEquals("AdMob banner", adMobView.getText().toString());
        assertEquals(View.GONE, amazonView.getVisibility());
        assertTrue(controller.getStateAdMob());
    }

    @Test
    public void amazonShowsItsBannerAndFallsBackToAdMobWhenItFails() {
        AdController controller = banner(activity.getString(R.string.amazon_app_key));
        // AdMob is hidden first, so the later checks show which network the controller chose.
        adMobView.setVisibility(View.GONE);
        controller.getAds("amazon");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, amazonView.getVisibility());
        assertEquals("Amazon banner", ((TextView) amazonView.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, adMobView.getVisibility());

        // "not-a-key" is not 32 hexadecimal characters, so the Amazon load fails. AdMob must then
        // be visible again.
        AdController failing = banner("not-a-key");
        adMobView.setVisibility(View.GONE);
        failing.getAds("amazon");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adMobView.getVisibility());
    }

    @Test
    public void interstitialLoadsTheNamedNetworkAndShows() {
        // A one-element array lets the anonymous listener record the network ID it is given.
        final int[] loaded = new int[1];
        AdInterstitialController controller = new AdInterstitialController(1, FirebaseRemoteConfig.getInstance(),
                activity.getString(R.string.ad_unit_id_interstitial), activity.getString(R.string.amazon_app_key), activity,
                new AdInterstitialControllerListener() {
                    public void onAdOk(int id) {
                        loaded[0] = id;
                    }

                    public void onAdNg() {
                    }

                    public void onAdClosed() {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // The first loaded interstitial must come from AdMob.
        assertEquals(AdMobInterstitial.ID, loaded[0]);
        controller.show();
        // show() must open a dialog that is showing.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }
}
