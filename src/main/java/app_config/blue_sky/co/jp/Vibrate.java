/*
 * Vibrates the given Vibrator for the requested milliseconds only while the stored vibration
 * preference is on, ignoring a SecurityException from the call.
 */
package app_config.blue_sky.co.jp;

import android.content.Context;
import android.os.Vibrator;

public class Vibrate {

	private Vibrator vibrator;
	private MyPreference myPreference;
	
	public Vibrate(Context context, Vibrator vibrate){
		vibrator = vibrate;
		myPreference = new MyPreference(context);
	}
	
	public void vibrator(int time){
		try{
			if(myPreference.isVibrate()){
				vibrator.vibrate(time);
			}
		}catch(SecurityException e){
			
		}
	}
}
