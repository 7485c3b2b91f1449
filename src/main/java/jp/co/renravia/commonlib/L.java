package jp.co.renravia.commonlib;

import android.util.Log;

import java.util.regex.Pattern;

/**
 * Debug output is dropped; only error logs reach Logcat.
 */
public class L {

	/**
	 * デバッグログ（出力しない）
	 * @param msg
	 */
    public static void d(String msg) {
    }

    /**
     * ログ表示
     * @param msg
     */
    public static void e(String msg) {
        Log.e(getTag(), msg);
    }

    /**
     * ログ表示
     * @param msg
     * @param e
     */
    public static void e(String msg, Throwable e) {
        Log.e(getTag(), msg, e);
    }
 
    /**
     * タグ取得
     * @return
     */
    private static String getTag() {
        // Frame 4 is the code that called L.e (after the VM stack call, Thread.getStackTrace,
        // getTag and L.e). Calling getTag through another layer would tag the wrong method.
        StackTraceElement trace = Thread.currentThread().getStackTrace()[4];
        String cla = trace.getClassName();
        // Splitting on dots keeps the simple class name, e.g.
        // "jp.co.renravia.commonlib.LogoActivity" gives a tag like "LogoActivity#onCreate:42".
        Pattern pattern = Pattern.compile("[\\.]+");
        String[] splitedStr = pattern.split(cla);
        String simpleClass = splitedStr[splitedStr.length - 1];
        String mthd = trace.getMethodName();
        int line = trace.getLineNumber();
        String tag = simpleClass + "#" + mthd + ":" + line;
        return tag;
    }

}
