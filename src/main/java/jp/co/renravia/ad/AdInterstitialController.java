package jp.co.renravia.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class AdInterstitialController {

    public static final int DEBUG = 0;
    public static final int RELEASE = 1;
    private static final String TAG = "AdInterstitial";
    private AdInterstitialControllerListener mAdInterstitialControllerListener;
    private AdMobInterstitial mAdMobInterstitial;
    private AmazonMobileAdsInterstitial mAmazonMobileAdsInterstitial;
    private int mTestMode;
    private Context context;

    /* Remote Config */
    FirebaseRemoteConfig mRemoteConfig;

    String admob_AD_UNIT_ID;
    String amazonMobileAds_APP_KEY;

    /**
     * @param mRemoteConfig
     * @param AD_UNIT_ID    広告ユニットID
     */
    public AdInterstitialController(int mTestMode, FirebaseRemoteConfig mRemoteConfig, String AD_UNIT_ID, String amazonMobileAds_APP_KEY, Context context, AdInterstitialControllerListener mAdInterstitialControllerListener) {

        this.mTestMode = mTestMode;
        this.mRemoteConfig = mRemoteConfig;  // Remote Configのインスタンスを管理
        this.admob_AD_UNIT_ID = AD_UNIT_ID;
        this.amazonMobileAds_APP_KEY = amazonMobileAds_APP_KEY;
        this.context = context;
        this.mAdInterstitialControllerListener = mAdInterstitialControllerListener;

        // デバッグなら
        if(mTestMode == AdInterstitialController.DEBUG) {
            // Remote ConfigのDeveloperModeを有効にする
            this.mRemoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(true).build());
        }

        // Set default Remote Config values. In general you should have in app defaults for all
        // values that you may configure using the Firebase Console.
        final Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("ads", "admob"); // 全画面はAdMobがデフォルト
        mRemoteConfig.setDefaults(defaultConfigMap);

        // 広告フラグをGoogle Remote Config へフェッチ
        fetch();
    }

    /**
     * 広告フラグを Google Remote Config へフェッチ
     */
    private void fetch() {
        // キャッシュされているConfig値を利用しつつ非同期にRemote ConfigサーバーのConfig値をフェッチする。
        // note cacheExpiration is in seconds
        // デフォルト１時間(3600秒)　DeveloperMode時は0秒
        long cacheTime = (this.mRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600);
        Log.d(TAG, "fetch cacheTIme " + cacheTime);
        this.mRemoteConfig.fetch(cacheTime)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mRemoteConfig.activateFetched();

                            getAds(mRemoteConfig.getString("ads"));
                        } else {
                            Log.d(TAG, "全画面 fetch失敗");
                            // The last fetched or default values still name a network.
                            getAds(mRemoteConfig.getString("ads"));
                        }
                    }
                });
    }

    /**
     * @param ads フラグ
     */
    public void getAds(String ads) {

        switch (ads) {
            case "admob":
                Log.d(TAG, "AdMob Interstitial");
                this.mAdMobInterstitial = new AdMobInterstitial(this.context, this.admob_AD_UNIT_ID);
                break;
            case "amazon":
                Log.d(TAG, "Amazon Interstitial");
                this.mAmazonMobileAdsInterstitial = new AmazonMobileAdsInterstitial(this, this.context, this.amazonMobileAds_APP_KEY);
                break;
        }

        // リスナーが設定されている場合
        if(this.mAdInterstitialControllerListener != null) {
            this.setAdListener();
        }

    }

    /**
     * 広告Listener設定
     */
    private void setAdListener() {

        if (this.mAdMobInterstitial != null) {
            this.mAdMobInterstitial.setAdListener(this.mAdInterstitialControllerListener);
        }
        if (this.mAmazonMobileAdsInterstitial != null) {
            this.mAmazonMobileAdsInterstitial.setAdListener(this.mAdInterstitialControllerListener);
        }
    }


    public void show() {

        if(this.mAdMobInterstitial != null) {
            this.mAdMobInterstitial.show();
        } else if(this.mAmazonMobileAdsInterstitial != null) {
            this.mAmazonMobileAdsInterstitial.show();
        }
    }

    public int getmTestMode() {
        return mTestMode;
    }
}
