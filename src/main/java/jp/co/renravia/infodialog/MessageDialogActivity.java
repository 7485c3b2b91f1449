/*
 * Hosts the information dialog: it prepares an untitled window that keeps the screen on, then
 * hands itself to CreateDialog, which finishes it.
 */
package jp.co.renravia.infodialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class MessageDialogActivity extends Activity {

	@Override
    public void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    //画面を暗くさせない設定
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    setContentView(R.layout.jp_co_renravia_infomationdialog_message_dialog);
	    CreateDialog create =new CreateDialog();
	    create.InfomationDialog(this);
	  	return;
	}
}
