package app_config.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;

import jalvilio.blue_sky.co.jp.R;

/**
 * The rules of the game in a dialog, opened from the title screen, the menu and the first game.
 */
public class TutorialDialog {

  private Activity activity;

  public TutorialDialog(Activity activity) {
    this.activity = activity;
  }

  public void tutorialDialogShow() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    dialog.setTitle(activity.getString(R.string.tutorial_title));
    dialog.setMessage(activity.getString(R.string.tutorial_message));
    dialog.setPositiveButton(activity.getString(R.string.ok), null);
    dialog.show();
  }
}
