/*
 * Splash screen that starts two worker threads in onCreate, one fetching the version code and one
 * fetching an information message, then shows a next button after 3 seconds that opens
 * TopActivity. A third thread joins the version thread and waits on the message fetch, then posts
 * back to the UI handler to run the version check and possibly open MessageDialogActivity.
 * onCreate also asks BackupManager for a restore and only logs its progress. Both fetch threads
 * must be started before the waiting thread, because it reads versionThread and
 * getInfomationThread.
 */
package jalvilio.blue_sky.co.jp;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.app.backup.RestoreObserver;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app_config.blue_sky.co.jp.ErrorReporter;
import app_config.blue_sky.co.jp.GetVersionCode;
import app_config.blue_sky.co.jp.MySound;
import app_config.blue_sky.co.jp.TopActivity;

import jp.co.renravia.infodialog.GetInfomationThread;
import jp.co.renravia.infodialog.MessageDialogActivity;

public class BootSplashActivity extends Activity implements View.OnClickListener {

	private Handler hdl = new Handler();
	private Button nextbtn;
	private GetVersionCode getVersionCode;
	private Thread versionThread;
	private MySound mySound;
	// 情報取得スレッド
	private GetInfomationThread getInfomationThread;
	// Androidクラウドバックアップ用
	private BackupManager backupManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.backupManager = new BackupManager(this);
	
		// 最新バージョンを取得
		getVersionCodeStart();

		// 来訪メッセージの取得
		getInfomationMessage();
		// Activity setting
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// ErrorReporterの設定
		ErrorReporter.setup(this);
		setContentView(R.layout.bootsplash);
		// splashHandler runs 3000 ms later, so the INVISIBLE set just below is always in place
		// before it shows the button.
		hdl.postDelayed(splashHandler, 3000);
		nextbtn = (Button) findViewById(R.id.button1);
		nextbtn.setOnClickListener(this);
		nextbtn.setVisibility(View.INVISIBLE);

		// Both requests are waited for off the UI thread; the dialogs are then made on it, unless
		// the screen has been left by then.
		new Thread(new Runnable() {
			public void run() {
				try {
					// Blocks this helper thread, not the UI thread, until GetVersionCode finishes;
					// on interrupt it only prints and carries on.
					versionThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				getInfomationThread.threadWait();
				hdl.post(new Runnable() {
					public void run() {
						// After the next button calls finish, no dialog is started on top of the
						// closed splash.
						if (isFinishing()) {
							return;
						}
						// バージョンチェックダイアログ作成
						boolean versionUpDialog = getVersionCode.versionCodeCheck(BootSplashActivity.this);
						// 来訪メッセージダイアログ作成
						getInfomaitonDialogCreat(versionUpDialog);
					}
				});
			}
		}).start();
		
		/* Android2.2のバグでSecurityExceptionが発生する場合がある */
        try {
   		 	// The observer only logs; a SecurityException thrown by the request is caught and
   		 	// logged so onCreate still completes.
   		 	this.backupManager.requestRestore(
                  new RestoreObserver() {
                     @Override
                     public void restoreStarting(int numPackages) {
                        Log.d("restoreStarting", ""+numPackages);
                     }
                     @Override
                     public void onUpdate(int nowBeingRestored, String currentPackage) {
                        Log.d("onUpdate", (nowBeingRestored + " " + currentPackage));
                     }
                     @Override
                     public void restoreFinished(int error) {
                        Log.d("restoreFinished", ""+error);
                     }                        	 
                  }
		 		);
   		 	}catch (SecurityException e) {
   		         Log.d("Android2.2 Bug", "http://code.google.com/p/android/issues/detail?id=10094");
   		 	}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh MySound is made on every resume, and onClick relies on it having been made.
		mySound = new MySound(this);
	}

	Runnable splashHandler = new Runnable() {

		public void run() {
			nextbtn.setVisibility(View.VISIBLE);
		}
	};

	// ボタンが押された時の処理
	public void onClick(View arg0) {
		// The click sound plays for any view passed in, but only nextbtn leads on.
		mySound.play(2);
		if (arg0 == nextbtn) {
			nextbtn.setBackgroundResource(R.drawable.icon_common_001);
			Intent i = new Intent(getApplication(), TopActivity.class);
			startActivity(i);
			// Finishing takes the splash off the back stack, so back does not return to it.
			finish();
		}
	}

	/**
	 * バージョンコードチェック処理
	 * 
	 */
	private void getVersionCodeStart() {
		getVersionCode = new GetVersionCode();
		versionThread = new Thread(getVersionCode);
		versionThread.start();
	}

	/**
	 * 来訪メッセージの取得
	 * 
	 */
	private void getInfomationMessage() {
		getInfomationThread = new GetInfomationThread(getApplicationContext());
		Thread mthred = new Thread(getInfomationThread);
		mthred.start();
	}

	/**
	 * 来訪メッセージ処理
	 * 
	 * @param versionUpDialog
	 * 
	 */
	private void getInfomaitonDialogCreat(boolean versionUpDialog) {
		// スレッド処理待ち
		getInfomationThread.threadWait();
		// バージョンアップしていない且つ情報通信が正常
		// に通っているときに表示
		if (versionUpDialog == false && getInfomationThread.isGetFlg()) {
			// Opens only when versionCodeCheck returned false and isGetFlg reports the fetch
			// succeeded.
			Intent i = new Intent(getApplication(), MessageDialogActivity.class);
			startActivity(i);
		}
	}
}
