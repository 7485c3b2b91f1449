/*
 * Downloads the message list over HTTP and replaces the stored rows that CreateDialog reads. run
 * builds the URL from Url by test mode and device language, and on a 200 reply with a valid body
 * it deletes the old rows and inserts new ones. run holds lock throughout, and threadWait blocks
 * on the same lock until endFlag is set; isGetFlg then tells whether data was stored.
 */
package jp.co.renravia.infodialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class GetInfomationThread implements Runnable {
	// メッセージ取得要求結果フラグ
	private boolean getFlg;
	private boolean lookWait;
	private boolean endFlag;
	private final int EVEN_NUMBER = 2;
	private Object lock = new Object();
	private Context context;

	public GetInfomationThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		// コネクションタイムアウトの設定
		int connectionTimeoutMillis = 5000;
		// ソケットタイムアウトの設定
		int socketTimeoutMillis = 8000;
		//APIのURLをもらう
		StringBuffer sb = new StringBuffer();
		sb.append(Url.MESSAGE[Url.getUrlIndex()]);
		//Localeでリクエストを変える
		Locale lo = Locale.getDefault();
		String localeString = Url.LOCALE[Url.getLocalIndex(lo)];
		sb.append(localeString);
		String url = sb.toString();
		HttpGet get = new HttpGet(url);
		// The connect limit is 5 s and the read limit 8 s. A timeout lands in the IOException
		// catch and leaves status at 0.
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeoutMillis);
		HttpConnectionParams.setSoTimeout(params, socketTimeoutMillis);
		HttpResponse response = null;
		int status = 0;
		synchronized (lock) {
			try {
				response = client.execute(get);
				status = response.getStatusLine().getStatusCode();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// A non-200 reply, or a failed request that leaves status at 0, stores nothing and
			// keeps the old rows.
			if (status == HttpStatus.SC_OK) {
					InfomationData info = new InfomationData();
					DBHelper dbh = new DBHelper(context);
					SQLiteDatabase sql= dbh.getReadableDatabase();
					InfomationDataDao idd = new InfomationDataDao(sql);
					// DLしたHtmlを文字列で取得
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					try {
						response.getEntity().writeTo(os);
					} catch (IOException e) {
						e.printStackTrace();
						// A body cut off partway is not used: the empty one fails the check below.
						os.reset();
					}
					String htmlstr= os.toString();

					// The body must be html|percent pairs plus one final part. For example,
					// A|30|B|70|end splits into 5 parts, which gives 2 pairs. With only a trailing
					// |, split drops the empty end, the count becomes even, and the check fails.
					String[] html = htmlstr.split("\\|");
					boolean checkFlg = dataCheak(html);
					// A rejected body returns before deleteAll, so the previous rows stay.
					if(!checkFlg){
						// DBCLOSE
						sql.close();
						dbh.close();
						Log.d("92", "Nocheck");
						endFlag=true;
						threadRestart();
						return;
					}
					List<InfomationData> list = idd.selectAll();
					if((list.size() != 0)){
						//格納する前にDBに蓄えていた情報を削除する
						idd.deleteAll();
					}

					// One InfomationData is reused for each row, because insert copies its fields
					// into new ContentValues each time.
					for(int i = 0; i < (html.length -1)/EVEN_NUMBER;i++){
						// DBに登録
						info.setId(i +1);
						info.setHtml(html[i*EVEN_NUMBER]);
						info.setPercent(Integer.valueOf(html[i*EVEN_NUMBER +1 ]));
						idd.insert(info);
					}
					// DBCLOSE
					sql.close();
					dbh.close();
					Log.d("106", "close");

					setGetFlg(true);
			}
			// endFlag is set here unless a rejected body already set it and returned. Notifying
			// only when lookWait is set is enough, because threadWait checks endFlag under the
			// same lock before it waits.
			endFlag=true;
			if(lookWait){
				threadRestart();
			}
		}

	}

	/**
	 * The caller must hold lock, since notifyAll needs the monitor.
	 */
	private void threadRestart() {
		lookWait=false;
		lock.notifyAll();
		Log.d("UNLOOK", "UNLOCK");
	}

	public void threadWait() {

		synchronized (lock) {
			// The loop rechecks endFlag after each wake-up or interrupt, so it exits only once run
			// has finished.
			while (!endFlag) {
				try {
					lookWait=true;
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}


	private boolean dataCheak(String[] html){
		if(html.length > 1){
			if((html.length-1) % EVEN_NUMBER == 0){
				for(int i = 0; i < (html.length -1)/EVEN_NUMBER;i++){
					// A limit of 9 digits keeps the value below Integer.MAX_VALUE, so
					// Integer.valueOf in run cannot overflow.
					if(html[i*EVEN_NUMBER +1 ].matches("^[0-9]{1,9}$")){
						continue;
					}else{
						return false;
					}
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
		return true;
	}

	//メッセージ取得済判定メソッド
	public void setGetFlg(boolean getFlg) {
		this.getFlg=getFlg;
	}
	public boolean isGetFlg(){
		return getFlg;
	}

}
