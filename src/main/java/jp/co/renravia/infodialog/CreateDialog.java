/*
 * Decides whether to show an information dialog over the given activity and fills it with one
 * stored HTML message. InfomationDialog first makes a random draw, then getInfomation reads every
 * stored row, dicideInfomation picks an index into printMsg by each row's percent weight, and that
 * row's HTML goes into a WebView inside an OriginalDialog. A path that shows nothing finishes the
 * activity at once, and a shown dialog finishes it on dismiss.
 */
package jp.co.renravia.infodialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

public class CreateDialog {
	// html用リスト
    private List<InfomationData> list;
	private InfomationDataDao idd;
	private SQLiteDatabase sql;
	private DBHelper dbh;
	//確率用
    private int probability = 3;
    //表示用
	private int printMsg;

	/**
	 * ダイアログ生成
	 * @param activity　呼び出し元のアクティビティ
	 */
	public void InfomationDialog(final Activity activity) {

		try {
			SecureRandom number = SecureRandom.getInstance("SHA1PRNG");
			// random.nextInt(3)で0か1か2のrandomな数字となる(確率1/3)
			if (number.nextInt(probability) != 0) {
				activity.finish();
				return;
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// If SHA1PRNG is unavailable, nothing is shown and the activity is closed.
			activity.finish();
			return;
		}
		list = getInfomation(activity.getApplicationContext());
		// An empty table shows nothing and just finishes the activity.
		if((list.size() != 0)){
			// レイアウトを生成
			LinearLayout layout = new LinearLayout(activity.getApplicationContext());
			layout.setGravity(Gravity.CENTER);
			layout.setOrientation(LinearLayout.VERTICAL);

			// ビューにWebViewを生成
			WebView wv = new WebView(activity);
			// Javascriptを有効にする
			WebSettings webSettings = wv.getSettings();
			webSettings.setJavaScriptEnabled(true);
			dicideInfomation();
			// 取得したHtmlデータを取り出す
			InfomationData id = list.get(printMsg);
			wv.loadData(id.getHtml(), "text/html; charset=utf-8", "utf-8");
			DisplayMetrics outMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			// The WebView gets the full display width in pixels, and its height follows the page
			// content.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(outMetrics.widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT);
			wv.setLayoutParams(param);
			layout.addView(wv);
			OriginalDialog od = new OriginalDialog(activity,R.style.jp_co_renravia_infomationdialog_MyDialog);
	        // タイトルを設定する
	        od.setTitle(activity.getString(R.string.jp_co_renravia_infomationdialog_info));
	        od.setView(layout);
	        // OnCancelListenerを登録する
	        od.setOnCancelListener(new OnCancelListener() {
	            public void onCancel(DialogInterface dialog) {
	            }
	        });
	        //OnDismissListenerを登録する
	        od.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Cancelling a dialog also dismisses it, so this listener finishes the
					// activity for both a back press and a normal close.
					activity.finish();

				}
	        });
	        // ダイアログを表示する
	        od.show();
		} else {
			activity.finish();
		}
	}

	/**
	 * Reads every row and closes the database and helper before returning, so no database stays
	 * open while the dialog is shown.
	 */
	private List<InfomationData> getInfomation(Context context) {

		dbh = new DBHelper(context);
		sql = dbh.getReadableDatabase();
		idd = new InfomationDataDao(sql);
		// DBを閉じる前に取得する
		List<InfomationData> result = idd.selectAll();
		sql.close();
		dbh.close();
		return result;


	}

	private LinearLayout setData(LinearLayout layout,Activity activity){
		// ビューにWebViewを生成
		WebView wv = new WebView(activity);
		// Javascriptを有効にする
		wv.getSettings().setJavaScriptEnabled(true);

		dicideInfomation();
		// 取得したHtmlデータを取り出す
		InfomationData id = list.get(printMsg);
		wv.loadData(id.getHtml(), "text/html; charset=utf-8", "utf-8");
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(outMetrics.widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT);
		wv.setLayoutParams(param);
		layout.addView(wv);

		return layout;
	}

	//表示するメッセージを割合に応じて決定する
   	private void dicideInfomation()	{
   		int[] percentage= new int[list.size()];
        for(InfomationData id : list){
        	// Each row's weight goes to slot id-1, so the ids must run from 1 to list.size(), as
        	// GetInfomationThread inserts them.
        	percentage[id.getId()-1]= id.getPercent();
        }

        if(percentage.length > 1){
	        //乱数生成
	        long localTime = System.currentTimeMillis() % 101;
	        int plus = 0;
	        for(int i=0; i < percentage.length;i++){
	        	if(i == percentage.length -1){
	        		printMsg=i;
	        		return;
	        	}
	        	if(i == 0){
	        		if((0 <= localTime) && (localTime < percentage[i])){
	        			printMsg=i;
	        			return;
	        		}else{
	        			plus = plus + percentage[i];
	        			continue;
	        		}
	        	}else{
	        		if((plus <= localTime) && (localTime < percentage[i] + plus)){
	        			printMsg=i;
	        			return;
	        		}else{
	        			plus = plus + percentage[i];
	        			continue;
	        		}
	        	}
	        }
        }
        else{
        	// A single row is always the one shown.
        	printMsg=0;
        	return;
        }
   	}
}
