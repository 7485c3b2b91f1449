/*
 * Links option-menu items to actions for a host activity. setTitle labels the BGM item when the
 * menu is prepared, and push_menu handles a selected item by showing the tutorial dialog or
 * toggling BGM and then relabelling the item. Both rely on the activity passed to the second
 * constructor, because the no-argument constructor leaves activity and myPreference null.
 */
package app_config.blue_sky.co.jp;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import jalvilio.blue_sky.co.jp.R;

public class MyMenu extends Activity{
    public Activity activity;
    private MyPreference myPreference;

    public MyMenu(){}

    public MyMenu(Activity activity){
        this.activity = activity;
        myPreference = new MyPreference(activity.getApplicationContext());
    }

    public void setTitle(final Menu menu){
        // Walks every item, but only the menu_dialog4 item gets a new title.
        for(int i = 0; i < menu.size(); i++){
            MenuItem item = menu.getItem(i);
            switch(item.getItemId()){
                case R.id.menu_dialog4:
                    setBgmTitle(item);
                    break;
            }
        }
    }

    /**
     * Always returns true, even for ids it does not handle.
     */
    public boolean push_menu(final MenuItem item){
        boolean ret = true;
        switch(item.getItemId()){
            case R.id.menu_dialog2:
                TutorialDialog tutorialDialog = new TutorialDialog(activity);
                tutorialDialog.tutorialDialogShow();
                break;
            case R.id.menu_dialog4:
                // The toggle is stored first, so setBgmTitle reads the new state when it picks the
                // label.
                myPreference.putBgm();
                setBgmTitle(item);
                break;
        }
        return ret;
    }

    private void setBgmTitle(MenuItem item){
        String str ;
        // The label names the action rather than the state: while BGM is on it shows the turn-off
        // text, and the reverse when it is off.
        if(myPreference.getBgm()){
            str = activity.getString(R.string.menu_bgm_off);
        }else{
            str = activity.getString(R.string.menu_bgm_on);
        }
        item.setTitle(str);
    }

    @SuppressWarnings("unused")
    private void setVibrationTitle(MenuItem item){
        String str ;
        if(myPreference.isVibrate()){
            str = activity.getString(R.string.menu_vibration_off);
        }else{
            str = activity.getString(R.string.menu_vibration_on);
        }
        item.setTitle(str);
    }
}
