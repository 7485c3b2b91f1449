/*
 * Shows the logo layout for one second, then opens the package's BootSplashActivity and closes
 * itself. onCreate also requests a backup restore and routes the volume keys to the music stream.
 * The delayed Runnable posted on the Handler is the only step that moves the app forward.
 */
package jp.co.renravia.commonlib;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;

public class LogoActivity extends Activity {
	
	private Handler handler = new Handler();
	
	private final int SLEEP_TIME = 1000 ;
	protected static final String TAG = "LogoActivity";
	private final Runnable waitLogo = new Runnable() {

		@Override
		public void run() {
			Class<?> cls = null;
			try {
				// The target is found by reflection from the running package name, e.g. package
				// "com.example.game" gives "com.example.game.BootSplashActivity"; if that class is
				// absent, the logo screen just closes.
				cls = Class.forName(getPackageName() + ".BootSplashActivity");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				finish();
				return;
			}
			Intent i = new Intent(getApplication(), cls);
			startActivity(i);
			finish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
		SkyLib.backupManager(this);
	    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    	setContentView(R.layout.jp_co_renravia_commonlib_logo);
	    	
		handler.postDelayed(waitLogo, SLEEP_TIME);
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
	public void onDestroy() {
	    super.onDestroy();
	    // Left within SLEEP_TIME, e.g. with Back: the next screen does not start.
	    handler.removeCallbacks(waitLogo);
	}
}
