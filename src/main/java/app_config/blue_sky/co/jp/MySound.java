/*
 * Preloads nine short effects into one SoundPool and plays them by index 0 to 8. Playback, pause
 * and stop all depend on the same BGM preference that gates music. Only the stream id of the last
 * effect played is kept, so pause and stop affect that one stream only.
 */
package app_config.blue_sky.co.jp;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import jalvilio.blue_sky.co.jp.R;

public class MySound {
  int MAX_SOUND_COUNT = 9;
  int[] sounds = new int[MAX_SOUND_COUNT];
  SoundPool soundPool;
  Context context;
  private int playSe;
  private MyPreference myPreference;

  public MySound(Context context) {
    this.context = context;
    myPreference = new MyPreference(context);
    // Allows up to nine streams at once on the music stream. Each load returns a sound id at once
    // while loading continues in the background.
    soundPool = new SoundPool(MAX_SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
    sounds[0] = soundPool.load(context, R.raw.pa_se_00, 1);
    sounds[1] = soundPool.load(context, R.raw.pa_se_04, 1);
    sounds[2] = soundPool.load(context, R.raw.pa_se_03, 1);
    sounds[3] = soundPool.load(context, R.raw.pa_se_01, 1);
    sounds[4] = soundPool.load(context, R.raw.pa_se_02, 1);
    sounds[5] = soundPool.load(context, R.raw.pa_se_05, 1);
    sounds[6] = soundPool.load(context, R.raw.pa_se_08, 1);
    sounds[7] = soundPool.load(context, R.raw.pa_se_09, 1);
    sounds[8] = soundPool.load(context, R.raw.pig_crap, 1);
  }

  public void release() {
    soundPool.release();

  }

  /**
   * Plays once at half volume on both channels, with priority 0 and normal rate, and replaces
   * playSe with the new stream id.
   */
  public void play(int no) {
      if(myPreference.getBgm()){
          playSe = soundPool.play(sounds[no], 0.5f, 0.5f, 0, 0, 1);
      }
  }

  public void pause() {
    if(myPreference.getBgm()){
        // With BGM off these calls do nothing, even for a stream that started while it was on.
        soundPool.pause(playSe);
    }
  }

  public void stop() {
    if(myPreference.getBgm()){
        soundPool.stop(playSe);
    }
  }
}
