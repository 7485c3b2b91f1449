/*
 * Loads an Amazon full-screen ad and shows it as soon as it arrives. Test mode from the
 * AdInterstitialController switches the SDK's global logging and test ads. The listener is
 * attached before the app key is set and loading starts. A load failure hands control back to the
 * controller to fetch an AdMob interstitial, and a dismissal is forwarded to the optional
 * AdInterstitialControllerListener as onAdClosed.
 */
package jp.co.renravia.ad;

import android.content.Context;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

/**
 * AmazonMobilads 全画面広告クラス
 * 広告取得失敗時、admobの広告を取得します
 */
public class AmazonMobileAdsInterstitial {
    private static final String TAG = "AmazonInterstitial";   //ログ用タグ

    /*********************
     * 全画面広告Listener*
     ********************/
    private AdInterstitialControllerListener mAdInterstitialControllerListener;

    /************************
     *AdInterstitialControllerのオブジェクト*
     **********************/
    private AdInterstitialController mAdInterstitialController;

    /***********************
     * Interstitial広告の格納場所*
     **********************/
    private InterstitialAd interstitialAd;

    /**
     * コンストラクタ
     *
     * @param mAdInterstitialController
     * @param context
     * @param APP_KEY
     */
    public AmazonMobileAdsInterstitial(AdInterstitialController mAdInterstitialController, Context context,
                                       String APP_KEY) {
        this.mAdInterstitialController = mAdInterstitialController;
        boolean flag = false;
        if (mAdInterstitialController.getmTestMode() == AdInterstitialController.DEBUG) {
            flag = true;
        }
        AdRegistration.enableLogging(flag);
        AdRegistration.enableTesting(flag);
        interstitialAd = new InterstitialAd(context);//InterstitialAd

        // The listener must be attached before loadAd so that the load result is not missed.
        setAmazonListener();
        /*
         * Set App Key
         */
        try {
            AdRegistration.setAppKey(APP_KEY);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.toString());
            // With an invalid key the ad is never loaded, so neither the automatic display nor the
            // AdMob fallback runs.
            return;
        }
        interstitialAd.loadAd();
    }

    /**
     * AmazonMobileads の全画面広告ListenerのSET
     */
    private void setAmazonListener() {

        /* リスナーのセット */
        interstitialAd.setListener(new DefaultAdListener() {

            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                // Display happens immediately on load, so the caller does not need to call show.
                interstitialAd.showAd();
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError error) {
                Log.d(TAG, "Ad failed to load. " + "Code: "
                        + error.getCode() + ", Message: "
                        + error.getMessage());
                Log.d(TAG, "AmazonMobileAds全画面広告取得に失敗したため、Admobを表示する");
                mAdInterstitialController.getAds("admob");
            }

            @Override
            public void onAdDismissed(Ad ad) {
                Log.d(TAG, "Ad has been dismissed by the user.");
                // The listener is optional; without it the close is only logged.
                if (mAdInterstitialControllerListener != null) {
                    mAdInterstitialControllerListener.onAdClosed();
                    Log.d(TAG, "リスナー あり");
                } else {
                    Log.d(TAG, "リスナー NULL");
                }
            }
        });
    } // AmazonInterstitialListener

    /**
     * 全画面広告の表示
     */
    public void show() {
        // Shows the same InterstitialAd that onAdLoaded already displays; it does not start a new
        // load.
        interstitialAd.showAd();
    }

    /**
     * Listenerのset
     *
     * @param mAdInterstitialControllerListener
     */
    public void setAdListener(
            AdInterstitialControllerListener mAdInterstitialControllerListener) {
        this.mAdInterstitialControllerListener = mAdInterstitialControllerListener;
    }
}
