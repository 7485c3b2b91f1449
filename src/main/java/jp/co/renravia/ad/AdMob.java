package jp.co.renravia.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * 広告モジュール[AdMob]
 *
 */
public class AdMob extends Activity {

	private final String TAG = "AdMob";
	private AdController mAdController;
	private AdView adView;
	private LinearLayout adMobLinearLayout; // 動的広告バナー生成時　親リニアレイアウト保持用
	private AdControllerListener mAdControllerListener;
	private int refreshedAdCount;
	public static final int ID = 2;
	
	/**
	 * 静的広告バナーの時用のコンストラクタ
	 * 既に設定ファイルへ表示場所が設定されている場合に使用。
	 * @param mAdController
	 * @param AD_UNIT_ID
	 * @param adMobView
	 */
	public AdMob(AdController mAdController, String AD_UNIT_ID, View adMobView) {
		this.preprocessing(mAdController, AD_UNIT_ID );
		this.adView = (AdView)adMobView;
		this.adMobInit();
	}
	
	/**
	 * 動的広告バナーを作成
	 * @param mAdController
	 * @param AD_UNIT_ID
	 * @param context
	 */
	public AdMob(AdController mAdController, String AD_UNIT_ID, Context context) {
		this.preprocessing(mAdController, AD_UNIT_ID );

		this.adView = new AdView(context);
		this.adView.setAdSize(AdSize.BANNER);
		this.adView.setAdUnitId(AD_UNIT_ID);

		// バナーを保持するリニアレイアウト生成
	    this.adMobLinearLayout = new LinearLayout(context.getApplicationContext());	    
		this.adMobLinearLayout.addView(this.adView);

		this.adMobInit();		

	}
	private void preprocessing(AdController mAdController, String AD_UNIT_ID) {
		this.mAdController = mAdController;		
	}
	
	/**
	 * 広告モジュール初期化
	 */
	private void adMobInit() {
		// Listenerセット
		this.setAdMobListener();
		AdRequest adRequest = AdMob.adRequestCreate();
		this.adView.loadAd(adRequest);
		Log.d(TAG,"AdMob 読込開始");
	}
	
	/**
	 * AdRequest生成 static
	 * @return AdRequest_Created
	 */
	public static AdRequest adRequestCreate() {
		return new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("50EA644DC1DCD08D7BD79594AF39EE79")
		.addTestDevice("32E6ADF37FC391D51EC02F07ED78670A")
		.addTestDevice("E42CEC0F7178D945799881863E84BFB7")
		.addTestDevice("D42EFA2D12BE768176B21DA6F2A2EF6B")
		.addTestDevice("DBC38C6AE443EEC904B0AE0EBC8DFAB3")
		.addTestDevice("61DE5D24F469475020A8E34C51347871")
		.addTestDevice("C6611CAF0367116F804E266AECC6655B")
		.addTestDevice("9852833CD684556C15E0E64528403742")
		.addTestDevice("4DE84EF75EDED8FF53FD307857ECF276")
		.addTestDevice("ED1DD1ADE7CF8CB997E0EEA2ABAA5975")
		.addTestDevice("95B97E066E1D02B1C69987C1970872F9")
		.addTestDevice("01C9B8178EA3E2D6F9392EFB45607DA5")
		.addTestDevice("4166CAEB6E79384A1FCF7766D7A97500")
		.build();
	}
		
	
	/**
	 * 広告 取得状況 リスナーを設置
	 */
	private void setAdMobListener() {
		this.adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d(TAG,"onAdLoaded 成功 : AdMob");
				AdMob.this.refreshedAdCount++;
				
				AdMob.this.mAdController.setStateAdMob(true);
				
				switch(AdMob.this.mAdController.getMode()) {
					case AdController.DYNAMIC:
						break;
					case AdController.STATIC:
						// 広告表示
						AdMob.this.mAdController.getAdMobView().setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
				// 初回読込時のみ通知
				if( AdMob.this.mAdControllerListener != null && AdMob.this.refreshedAdCount==1) {
					AdMob.this.mAdControllerListener.onAdOk(ID);
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d(TAG,"onAdFailedToLoad 失敗 : AdMob");
				if (AdMob.this.mAdControllerListener != null) {
					AdMob.this.mAdControllerListener.onAdNg();
				}
				adView = null;
			}
		});
	}
	
	/**
	 * on系の処理
	 */
	@Override
	public void onResume() {
		if (adView != null) {
		    adView.resume();
		}
	}
	@Override
	public void onPause() {
		if (adView != null) {
		    adView.pause();
		}
	}
	@Override
	public void onDestroy() {
		if (adView != null) {
		    adView.destroy();
		}
	}
	
	/**
	 * 広告リスナー設定
	 * @param adControllerListener
	 */
	public void setAdListener(AdControllerListener adControllerListener) {
		this.mAdControllerListener = adControllerListener;
	}
	
	public LinearLayout getAdView() {
		return this.adMobLinearLayout;
	}
	public void setAdView(LinearLayout adMobLinearLayout) {
		this.adMobLinearLayout = adMobLinearLayout;
	}

}
