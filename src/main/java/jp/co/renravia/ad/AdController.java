package jp.co.renravia.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import jp.co.renravia.ad_util.IabHelper;
import jp.co.renravia.ad_util.IabResult;
import jp.co.renravia.ad_util.Inventory;
import jp.co.renravia.ad_util.Purchase;

/**
 * 広告モジュールコントローラー
 */
public class AdController {

    public static final int DEBUG = 0;
    public static final int RELEASE = 1;
    public static final int DYNAMIC = 0;
    public static final int STATIC = 1;
    public static final int ID = 1;
    public static final String SKU_REMOVEADS = "disable_ad";
    private final String TAG = "AdController";
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            if (result.isFailure()) {
                // handle error
                ads(false);
                return;
            }

            // 広告除去の確認
            Purchase premiumPurchase = inventory.getPurchase(SKU_REMOVEADS);
            boolean ads = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            ads(ads);
        }
    };
    private String admob_AD_UNIT_ID;
    private String amazonMobileAds_APP_KEY;
    private AdMob mAdMob;
    private AmazonMobileAds mAmazonMobileAds;
    private int mTestMode;
    private AdControllerListener mAdControllerListener;
    private boolean mDisableAd;
    /* 広告モジュールステート フラグ*/
    private Boolean stateAdMob;
    private Boolean stateAmazonMobileAds;
    /* 広告切り替えモード */
    private int mode; // 0...動的 1...静的
    /* 静的 広告表示をする為のView */
    private View adMobView; // AdMob
    private LinearLayout amazonMobileAdsView; // Amazon

    /* Remote Config */
    FirebaseRemoteConfig mRemoteConfig;

    /* 課金処理 */
    IabHelper mHelper;
    IabResult iabResult;
    Context context;
    private String base64EncodedPublicKey;
    private WeakReference<AdController> wrAdController;

    /**
     * 静的な広告バナーの場合のコンストラクタ
     *
     * @param mRemoteConfig
     * @param AD_UNIT_ID            広告ユニットID
     * @param adMobView             AdMobViewの場所
     * @param APP_KEY               Amazon APP_KEY
     * @param amazonMobileAdsView   AmazonMobileAdsViewの場所
     * @param context
     * @param base64EncodedPublicKey GooglePlayアプリライセンス
     */
    public AdController(int mTestMode, FirebaseRemoteConfig mRemoteConfig, String AD_UNIT_ID, View adMobView, String APP_KEY, LinearLayout amazonMobileAdsView, Context context, String base64EncodedPublicKey, AdControllerListener mAdControllerListener) {
        this.mTestMode = mTestMode;
        this.setMode(STATIC);
        this.mRemoteConfig = mRemoteConfig;  // Remote Configのインスタンスを管理
        this.admob_AD_UNIT_ID = AD_UNIT_ID;
        this.adMobView = adMobView;
        this.adMobView.setVisibility(View.GONE);
        this.amazonMobileAds_APP_KEY = APP_KEY;
        this.amazonMobileAdsView = amazonMobileAdsView;
        this.amazonMobileAdsView.setVisibility(View.GONE);
        this.context = context;
        this.base64EncodedPublicKey = base64EncodedPublicKey;
        this.mAdControllerListener = mAdControllerListener;
        this.initInAppBilling();
    }

    /**
     * 動的な広告バナーの場合のコンストラクタ
     *
     * @param mRemoteConfig
     * @param AD_UNIT_ID             広告ユニットID
     * @param APP_KEY                AmazonアプリID
     * @param context
     * @param base64EncodedPublicKey GooglePlayアプリライセンス
     */
    public AdController(int mTestMode,FirebaseRemoteConfig mRemoteConfig, String AD_UNIT_ID, String APP_KEY, Context context, String base64EncodedPublicKey, AdControllerListener mAdControllerListener) {
        this.mTestMode = mTestMode;
        this.setMode(DYNAMIC);
        this.mRemoteConfig = mRemoteConfig;  // Remote Configのインスタンスを管理
        this.admob_AD_UNIT_ID = AD_UNIT_ID;
        this.amazonMobileAds_APP_KEY = APP_KEY;
        this.context = context;
        this.base64EncodedPublicKey = base64EncodedPublicKey;
        this.mAdControllerListener = mAdControllerListener;
        initInAppBilling();
    }

    /* コンストラクタ内で行う処理 */
    private void initInAppBilling() {
        /* 広告ステート初期化 */
        this.stateAdMob = false;
        this.stateAmazonMobileAds = false;

        this.wrAdController = new WeakReference<AdController>(this);
        // ライセンスキーが無い場合は課金確認をせずに広告を表示
        if (this.base64EncodedPublicKey == null) {
            ads(false);
            return;
        } else {

            mHelper = new IabHelper(this.context, this.base64EncodedPublicKey);
            mHelper.enableDebugLogging(false);

            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    setIabResult(result);
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        ads(false);
                    } else {
                        // Hooray, IAB is fully set up.
                        try {
                            mHelper.queryInventoryAsync(mGotInventoryListener);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * @param iabResult the iabResult to set
     */
    public void setIabResult(IabResult iabResult) {
        this.iabResult = iabResult;
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * 広告表示を行う
     */
    private void ads(boolean disableAd) {
        this.mDisableAd = disableAd;

        // 広告除去されていない場合
        if (!disableAd) {
            // デバッグなら Remote ConfigのDeveloperModeを有効にする
            if (mTestMode == AdController.DEBUG) {
                mRemoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(true)
                        .build());
            }

            // Set default Remote Config values. In general you should have in app defaults for all
            // values that you may configure using the Firebase Console.
            Map<String, Object> defValues = new HashMap<String, Object>();
            defValues.put("ads", "admob");
            mRemoteConfig.setDefaults(defValues);

            // 広告フラグをGoogle Remote Config へフェッチ
            fetch();

        } else {
            // 広告除去済み
            if(this.mAdControllerListener != null) {
                this.mAdControllerListener.onAdOk(AdController.ID);
            }
        }
    }

    /**
     * 広告フラグを Google Remote Config へフェッチ
     */
    private void fetch() {
        Log.d(TAG, "バナー fetchスタート");
        // キャッシュされているConfig値を利用しつつ非同期にRemote ConfigサーバーのConfig値をフェッチする。
        // note cacheExpiration is in seconds
        // デフォルト１時間(3600秒)　DeveloperMode時は0秒
        long cacheTime = (mRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600);
        Log.d(TAG, "fetch cacheTime バナー" + cacheTime);
        mRemoteConfig.fetch(cacheTime)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mRemoteConfig.activateFetched();
                            Log.d(TAG, "バナー fetch成功");
                            getAds(mRemoteConfig.getString("ads"));
                        } else {
                            Log.d(TAG, "バナー fetch失敗");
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
        switch (this.getMode()) {
            /** 静的広告バナー **/
            case AdController.STATIC:
                switch (ads) {
                    case "admob":
                        Log.d(TAG, "admob取得 静的バナー");
                        this.mAdMob = new AdMob(this.wrAdController.get(), this.admob_AD_UNIT_ID, this.adMobView);
                        break;
                    case "amazon":
                        Log.d(TAG, "amazon取得 静的バナー");
                        this.mAmazonMobileAds = new AmazonMobileAds(this.wrAdController.get(), this.amazonMobileAds_APP_KEY, this.amazonMobileAdsView);
                        break;
                }
                break;
            /** 動的広告バナー **/
            case AdController.DYNAMIC:
                switch (ads) {
                    case "admob":
                        Log.d(TAG, "admob取得 動的バナー");
                        this.mAdMob = new AdMob(this.wrAdController.get(), this.admob_AD_UNIT_ID, this.context);
                        break;
                    case "amazon":
                        Log.d(TAG, "amazon取得 動的バナー");
                        this.mAmazonMobileAds = new AmazonMobileAds(this.wrAdController.get(), this.amazonMobileAds_APP_KEY, this.context);
                        break;
                }
                break;
        }
        // リスナーが設定されている場合
        if (this.mAdControllerListener != null) {
            this.setAdListener();
        }
    }

    /**
     * on系の制御
     */
    public void reStart() {
        this.ads(this.mDisableAd);
    }

    public void onResume() {
        if (this.mAdMob != null) {
            this.mAdMob.onResume();
        }
    }

    public void onPause() {
        if (this.mAdMob != null) {
            this.mAdMob.onPause();
        }

    }

    public void onDestroy() {
        if (this.mAdMob != null) {
            this.mAdMob.onDestroy();
        }

        // 課金処理の終了
        if (mHelper != null) {
            if (iabResult != null && iabResult.isSuccess()) {
                try {
                    mHelper.dispose();
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
            mHelper = null;
        }
    }

    /**
     * 広告Listener設定
     */
    private void setAdListener() {
        if (this.mAdMob != null) {
            this.mAdMob.setAdListener(this.mAdControllerListener);
        }
        if (this.mAmazonMobileAds != null) {
            this.mAmazonMobileAds.setAdListener(this.mAdControllerListener);
        }
    }
    //************** getter setter *****************//

    /**
     * 広告取得
     */
    public View getAdLinearLayout() {
        View adLinearLayout = null;

        if (this.mDisableAd) { // 広告除去された場合
            return new LinearLayout(this.context);
        } else {
            // 広告表示の為のリニアレイアウトを返す
            adLinearLayout = this.stateAdMob ? this.mAdMob.getAdView() : this.stateAmazonMobileAds ? this.mAmazonMobileAds.getAdView() : new LinearLayout(this.context);
        }

        return adLinearLayout;
    }

    /**
     * @return stateAdMob AdMobのステート
     */
    public Boolean getStateAdMob() {
        return this.stateAdMob;
    }

    /**
     * @param stateAdMob セットしたいAdMobのステート
     */
    public void setStateAdMob(Boolean stateAdMob) {
        this.stateAdMob = stateAdMob;
    }

    /**
     * @return the mAdControllerListener
     */
    public AdControllerListener getAdControllerListener() {
        return mAdControllerListener;
    }

    /**
     * @param listener the mAdControllerListener to set
     */
    public void setAdControllerListener(AdControllerListener listener) {
        this.mAdControllerListener = listener;
    }

    /**
     * @return stateAmazonMobileAds Amazonのステート
     */
    public Boolean getStateAmazonMobileAds() {
        return this.stateAmazonMobileAds;
    }

    /**
     * @param stateAmazonMobileAds セットしたいAmazonのステート
     */
    public void setStateAmazonMobileAds(Boolean stateAmazonMobileAds) {
        this.stateAmazonMobileAds = stateAmazonMobileAds;
    }

    /**
     * @return the mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * @param mode the mode to set
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @return the adMobView
     */
    public View getAdMobView() {
        return adMobView;
    }

    /**
     * @param adMobView the adMobView to set
     */
    public void setAdMobView(View adMobView) {
        this.adMobView = adMobView;
    }

    /**
     * @return the amazonMobileAdsView
     */
    public LinearLayout getAmazonMobileAdsView() {
        return amazonMobileAdsView;
    }

    /**
     * @param amazonMobileAdsView the amazonMobileAdsView to set
     */
    public void setAmazonMobileAdsView(LinearLayout amazonMobileAdsView) {
        this.amazonMobileAdsView = amazonMobileAdsView;
    }

    public int getmTestMode() {
        return mTestMode;
    }
}
