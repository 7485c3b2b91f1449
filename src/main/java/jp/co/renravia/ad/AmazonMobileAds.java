/*
 * Wraps an Amazon 320x50 banner. Either constructor applies test mode from the AdController,
 * builds the AdLayout and places it, then registers the app key and starts loading. Load results
 * come back through the listener into the shared AdController. The controller records the state
 * and reveals the view in STATIC mode, or on failure is asked to fetch an AdMob ad instead. The
 * AdControllerListener is told once, with ID, when the first ad arrives, so setAdListener must be
 * called before that first load completes.
 */
package jp.co.renravia.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.DefaultAdListener;

/**
 * AmazonMobile ads 広告クラス
 */
public class AmazonMobileAds {

    /**
     * Only the Context constructor fills this wrapper; with the LinearLayout constructor it stays
     * null unless setAdView is called.
     */
    private LinearLayout amazonMobileAdsLinearLayout;

    private AdControllerListener mAdControllerListener;
    private AdController mAdController;
    private AdLayout adView;
    private final String TAG = "AmazonMobileAds";
    /**
     * Counts successful loads, including automatic refreshes, so that onAdOk fires only for the
     * first one.
     */
    private int refreshedAdCount;

    /**
     * ID
     */
    public static final int ID = 3;

    /**
     * コンストラクタ 広告生成 adView の配置
     *
     * @param mAdController
     * @param APP_KEY
     * @param context
     */
    public AmazonMobileAds(AdController mAdController, String APP_KEY, Context context) {

        preprocessing(mAdController);
        adView = new AdLayout(context, AdSize.SIZE_320x50);
        amazonMobileAdsLinearLayout = new LinearLayout(
                context.getApplicationContext());
        amazonMobileAdsLinearLayout.addView(adView);
        amazonMobileAdsInit(APP_KEY);
    }

    /**
     * テスト広告か本広告か フラグによって変更する AmazonMobileads SDKの基本設定
     */
    private void preprocessing(AdController mAdController) {
        this.mAdController = mAdController;
        boolean flag = false;
        // AdRegistration settings are static, so DEBUG mode here turns on SDK logging and test ads
        // for every Amazon ad in the process, not just this banner.
        if (mAdController.getmTestMode() == AdController.DEBUG) {
            flag = true;
        }
        AdRegistration.enableLogging(flag);
        AdRegistration.enableTesting(flag);
    }

    /**
     * コンストラクタ
     *
     * @param mAdController
     * @param APP_KEY
     * @param view
     */
    public AmazonMobileAds(AdController mAdController, String APP_KEY,
                           LinearLayout view) {
        preprocessing(mAdController);
        adView = new AdLayout(view.getContext(), AdSize.SIZE_320x50);
        view.addView(adView);
        amazonMobileAdsInit(APP_KEY);
    }

    /**
     * AppKeyの取得 AmazonMobileAdsの準備 adView Listenerの設定 広告の読み込み
     */
    private void amazonMobileAdsInit(String APP_KEY) {

        // A rejected key returns before the listener is set or loadAd runs, so no callback reaches
        // the controller and no AdMob fallback happens.
        try {
            AdRegistration.setAppKey(APP_KEY);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException thrown: " + e.toString());
            return;
        }
        setAmazonMobileAdsListener();

        adView.enableAutoShow();
        adView.loadAd();
        Log.d(TAG, "AmazonMobileAds 読込開始");
    }

    /**
     * AmazonMobileAs Listener
     */
    private void setAmazonMobileAdsListener() {
        adView.setListener(new DefaultAdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                Log.d(TAG, "onAdLoaded 成功 : " + TAG);
                refreshedAdCount++;
                mAdController.setStateAmazonMobileAds(true);
                if (mAdController.getMode() == AdController.STATIC) {
                    mAdController.getAmazonMobileAdsView().setVisibility(
                            View.VISIBLE);
                }
                // With a count of 1 only the first load notifies; the second and later refreshes
                // still update the controller state but stay silent.
                if (mAdControllerListener != null && refreshedAdCount == 1) {
                    mAdControllerListener.onAdOk(ID);
                }
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError error) {
                Log.d(TAG, "onAdFailedToLoad 失敗 : " + TAG + " "
                        + error.getMessage());
                // The reference is dropped after a failure, so this instance cannot load again and
                // the controller takes over with AdMob.
                adView = null;
                /*
                 * 取得失敗時は AdMob の広告を取得する
                 */
                Log.d(TAG, "AmazonMobileAds の取得に失敗したため、adMobの広告を取得する");
                mAdController.getAds("admob");
            }

            @Override
            public void onAdExpanded(Ad ad) {
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }
        });
    }

    public void setAdListener(AdControllerListener mAdControllerListener) {
        this.mAdControllerListener = mAdControllerListener;
    }

    public LinearLayout getAdView() {
        return amazonMobileAdsLinearLayout;
    }

    public void setAdView(LinearLayout amazonMobileAdsLinearLayout) {
        this.amazonMobileAdsLinearLayout = amazonMobileAdsLinearLayout;
    }
}
