package jp.co.renravia.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial {

  protected static final String TAG = "AdMobInterstitial";
  public static final int ID = 2;
  private InterstitialAd mInterstitialAd;
  private AdInterstitialControllerListener mAdInterstitialControllerListener;

  public AdMobInterstitial(Context context, String AD_UNIT_ID) {
    this.adMobInterstitialinit(context, AD_UNIT_ID);
    this.setAdMobListener();
  }

  /**
   * 広告モジュール初期化
   *
   * @param context
   * @param AD_UNIT_ID
   */
  private void adMobInterstitialinit(Context context, String AD_UNIT_ID) {

    this.mInterstitialAd = new InterstitialAd(context);
    this.mInterstitialAd.setAdUnitId(AD_UNIT_ID);

    AdRequest adRequest = AdMob.adRequestCreate();
    mInterstitialAd.loadAd(adRequest);
  }

  private void setAdMobListener() {

    // AdMob広告Listener
    this.mInterstitialAd.setAdListener(new AdListener(){
      @Override
      public void onAdLoaded() {
        if(AdMobInterstitial.this.mAdInterstitialControllerListener != null) {
          AdMobInterstitial.this.mAdInterstitialControllerListener.onAdOk(ID);
        }
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        if(AdMobInterstitial.this.mAdInterstitialControllerListener != null) {
          AdMobInterstitial.this.mAdInterstitialControllerListener.onAdNg();
        }
        super.onAdFailedToLoad(errorCode);
      }

      @Override
      public void onAdOpened() {
        super.onAdOpened();
      }

      @Override
      public void onAdClosed() {
        if(AdMobInterstitial.this.mAdInterstitialControllerListener != null) {
          AdMobInterstitial.this.mAdInterstitialControllerListener.onAdClosed();
        }
        super.onAdClosed();
      }

      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();
      }

    });
  }

  public void show() {
    mInterstitialAd.show();
  }

  public InterstitialAd getmInterstitialAd() {
    return mInterstitialAd;
  }

  /**
   * 広告リスナー設定
   *
   * @param adInterstitialControllerListener
   */
  public void setAdListener(AdInterstitialControllerListener adInterstitialControllerListener) {
    this.mAdInterstitialControllerListener = adInterstitialControllerListener;
  }
}
