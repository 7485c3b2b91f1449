/*
 * Fetches the published version code over HTTP on one thread and compares it with the installed
 * version code on another. run performs the request under a shared lock and stores the body, while
 * versionCodeCheck waits on that lock until a request has started and finished, then parses the
 * body. If the server number is higher, a non-cancelable dialog sends the user to the store page
 * and finishes the activity. The fields GetFlg, flag and versionCode are shared state between
 * those two threads, so run must be started before or alongside versionCodeCheck.
 */
package app_config.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import jalvilio.blue_sky.co.jp.R;

public class GetVersionCode implements Runnable {

  /**
   * Becomes true only when a response with status 200 is read, so the check skips parsing after
   * any failure.
   */
  private boolean GetFlg = false;
  private String versionCode = null;
  private Object lock = new Object();
  /**
   * Set as soon as a request begins, and because run keeps the lock until the body is stored, a
   * waiter that sees it true is never too early.
   */
  private boolean flag;

  private static final String TEST_VERSION_CODE_URL = "http://webapp-test.example/version.html";
  private static final String VERSION_CODE_URL = "http://webapp.example/version.html";

  public static final String[] VERSION_CODE = {  TEST_VERSION_CODE_URL,VERSION_CODE_URL };

  private final String MARKET_URL = "http://market.android.com/search?q=pname:jalvilio.renravia.co.jp";

  public GetVersionCode() {
  }

  public void run() {
    // The index selects an entry of VERSION_CODE, so it must be 0 or 1. The lock is held until the
    // answer is stored, so a woken waiter never reads it before.
    synchronized (lock) {
      versionCode = httpRequest(VERSION_CODE[Url.getUrlIndex()]);
    }
  }

  private String httpRequest(String requestURL) {
    HttpClient httpClient = new DefaultHttpClient();
    HttpParams params = httpClient.getParams();
    HttpGet httpGet = new HttpGet(requestURL);

    // Limits are 5 seconds to connect and 8 seconds waiting for data.
    HttpConnectionParams.setConnectionTimeout(params, 5000);
    HttpConnectionParams.setSoTimeout(params, 8000);

    synchronized (lock) {
      flag = true;
      try {
        // Only status 200 yields the body; 404 and every other status throw, and those exceptions
        // land in the catch below.
        return httpClient.execute(httpGet, new ResponseHandler<String>() {
          @Override
          public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
            switch(response.getStatusLine().getStatusCode()) {
              case HttpStatus.SC_OK: {
                GetFlg = true;
                return EntityUtils.toString(response.getEntity());
              }
              case HttpStatus.SC_NOT_FOUND:
                throw new RuntimeException("Not_found");
              default:
                throw new RuntimeException("Exception!!");
            }
          }
        });
      } catch (Exception e) {
        // Any failure gives an empty string, while GetFlg stays false, so stringFormat is never
        // run on it.
        return "";
      } finally {
        httpClient.getConnectionManager().shutdown();
        // Wakes the thread blocked in versionCodeCheck, which can only continue once run leaves
        // its synchronized block.
        lock.notifyAll();
      }
    }
  }

  /**
   * Blocks the calling thread until run has made its request; if run is never started the wait
   * does not end.
   */
  public boolean versionCodeCheck (final Activity activity) {
    int appVersionCode = getInstalledVersionCode(activity.getApplicationContext());

    boolean isErrDialog = false;

    synchronized(lock) {
      while (!flag) {
        try {
          // An interrupt is printed and ignored, and the loop keeps waiting for flag.
          lock.wait();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      if (GetFlg) {
        int version = stringFormat();

        // A value of 0 on either side means it could not be read, so no dialog is shown. For
        // example, installed 3 and server 5 show the dialog, while installed 5 and server 5 do
        // not.
        if(appVersionCode < version && version != 0 && appVersionCode != 0){
          isErrDialog = true;
          versionCheckErrorDialog(activity.getString(R.string.hope), activity.getString(R.string.update),activity);
        }
      }

      return isErrDialog;
    }
  }

  /**
   * Returns 0 when the package info cannot be read.
   */
  private int getInstalledVersionCode(Context context) {
    int ver = 0;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
      ver = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
    } catch (Exception e) {
    }

    return ver;
  }

  /**
   * Parses the part after the first "=", so a body of "versionCode=12\r\n" becomes
   * "versionCode=12" and then 12. A body with no "=" or a non-numeric value gives 0. It also
   * overwrites versionCode with the cleaned text.
   */
  private int stringFormat() {
    versionCode = versionCode.replaceAll("\r", "");
    versionCode = versionCode.replaceAll("\n", "");
    versionCode = versionCode.trim();
    String [] s = versionCode.split("=");
    int t = 0;

    try {
      t = Integer.valueOf(s[1]);
    } catch (NumberFormatException e) {
    } catch (ArrayIndexOutOfBoundsException e) {
    }

    return t;
  }


  /**
   * ダイアログ表示
   * @param title
   * @param message
   * @param activity
   */
  private void versionCheckErrorDialog(final String title,final String message,final Activity activity) {
    // The dialog cannot be cancelled, so the user must press OK, which opens the store page with
    // ACTION_VIEW and then finishes the calling activity.
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(MARKET_URL);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(i);
        activity.finish();
        dialog.dismiss();
      }
    });
    dialog.setCancelable(false);
    dialog.show();
  }
}
