/*
 * Holds five MediaPlayer instances made from raw resources, addressed by index 0 to 4. Playback
 * starts only while the BGM preference is on, and release frees all of them.
 */
package app_config.blue_sky.co.jp;

import android.content.Context;
import android.media.MediaPlayer;

import jalvilio.blue_sky.co.jp.R;

public class MyMediaPlayer {
  MediaPlayer mediaPlayer;
  int MAX_MP_COUNT = 5;
  MediaPlayer[] mps = new MediaPlayer[MAX_MP_COUNT];
  Context context;
  private MyPreference myPreference;

  public MyMediaPlayer(Context context) {
    this.context = context;
    myPreference = new MyPreference(context);
    mps[0] = MediaPlayer.create(context, R.raw.midi_00);
    mps[1] = MediaPlayer.create(context, R.raw.midi_01);
    mps[2] = MediaPlayer.create(context, R.raw.pa_se_06);
    // Slots 2 and 3 loop until paused or stopped, while the other slots play once.
    mps[2].setLooping(true);
    mps[3] = MediaPlayer.create(context, R.raw.pa_se_07);
    mps[3].setLooping(true);
    mps[4] = MediaPlayer.create(context, R.raw.pa_se_05);
  }

  public void release() {
    for(MediaPlayer mp : mps) {
        // Every slot must have been created, since each one is released without a null check.
        mp.release();
    }
  }

  public void play(int no) {
      if(myPreference.getBgm()){
          // Pause, stop and seek ignore the preference, so they can still act on a player after
          // BGM was turned off.
          mps[no].start();
      }
  }

  public void pause(int no) {
    mps[no].pause();
  }

  public void stop(int no) {
    mps[no].stop();
  }

  public void seekTo(int no) {
    // Rewinds the chosen player to its start.
    mps[no].seekTo(0);
  }
}
