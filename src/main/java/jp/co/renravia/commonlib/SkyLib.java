/*
 * Static helpers shared across apps: requesting a backup restore, reading the package version,
 * making random numbers, converting digit width, zero padding and charset round-trips. The methods
 * share no state. The two digit converters are instance methods, so they need a SkyLib object.
 */
package jp.co.renravia.commonlib;

import android.app.backup.BackupManager;
import android.app.backup.RestoreObserver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class SkyLib {
    /**
     * BackupManagerを利用してOSからの復元を要求します。
     *
     * @param context
     */
    public static void backupManager(Context context) {
        // A SecurityException from the restore request is caught and only logged, so callers such
        // as LogoActivity continue normally.
        try {
			// OSにバックアップされたアプリのセッティングの復元を要求する
			BackupManager backupManager = new BackupManager(context);
			backupManager.requestRestore(new RestoreObserver() {
				@Override
				public void restoreFinished(int error) {
					Log.d("restoreFinished", error+"");
				}
				
				@Override
				public void restoreStarting(int numPackages) {
					Log.d("restoreStarting", numPackages+"");
				}
				
				@Override
				public void onUpdate(int nowBeingRestored, String currentPackage) {
					Log.d("onUpdate", nowBeingRestored+" "+currentPackage);
				}
			});
		} catch(SecurityException e) {
			Log.d("Android2.2 Bug","http://code.google.com/p/android/issues/detail?id=10094");
		}
    }

    /**
     * Buildバージョン確認用のメソッドです（何もしません）。
     *
     * @param context
     */
    public static void versionToast(Context context) {
    }

    /**
     * VersionCodeを取得します。
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup or anything else fails, so 0 means the code could not be
        // read.
        int ver = 0;
        try {
            ver = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
        }
        return ver;
    }

    /**
     * VersionNameを取得します。
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returns the initial one-space string when the lookup fails, and whatever versionName
        // holds otherwise.
        String versionName = " ";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * ランダムな整数を生成する処理を行う汎用的なメソッドです。<br>
     * これにより、生成範囲の上下を決める事が出来ます。 ex){@code SkyLib.createRandomNumber(2);}<br>
     * <br>
     * このメソッドを使用する場合は、生成したい乱数+1してから処理に設定して下さい。<br>
     * ex) 0~3の乱数を生成したい場合は、コードの方では4を指定する<br>
     * <br>
     * ※基本的に０からの正数しか作れません。<br>
     * <br>
     *
     * @param args 乱数範囲を決める引数
     * @return randomInt 乱数が返って来ます。
     */
    public static int createRandomNumber(int args) {
        // 乱数
        int randomInt = 0;
        
        // ランダムオブジェクト
        Random random = new Random();

        // 時間を取得
        int mTime = (int) System.currentTimeMillis();

        // マイナスの値を判断して、プラスに直す
        if (mTime < 0) {
            // The millisecond clock, truncated to int, is flipped to positive so it can serve as
            // the upper bound passed to nextInt.
            mTime = -mTime;
        }
	/*
            int実数範囲:-2,147,483,648~2,147,483,647
            設定する引数で乱数範囲の上限ストッパーするだけです。
            ※基本的に０からの正数で指定します。マイナス値や小数点数値は使用しないでください。
            
    		コードの方では、上限値を+1して使ってください。
    		例) 0~3の乱数を用意したい場合は「randLimit = 4;」を指定。
        */

        // 上記で取得した時間＋ランダムで乱数生成
        randomInt = random.nextInt(mTime) % args;

        // For a positive args the result lies from 0 to args-1, e.g. args 4 with nextInt giving 10
        // yields 10 % 4 = 2.
        return randomInt;
    }

    /**
     * 数値にした半角の数字を全角に変換する
     *
     * @param number
     * @return
     */
    public String hankakuNumToZenkakuNum(int number) {
        // 数値編の変数セット
        String formatChangeString = "";

        // The int is turned into its decimal string first, so a negative number keeps its ASCII
        // minus sign, e.g. -12 becomes "-" followed by fullwidth 1 and 2.
        formatChangeString = hankakuNumToZenkakuNum("" + number);

        return formatChangeString;
    }

    /**
     * 半角の数値を全角に変換したものを返します。
     *
     * @param s
     * @return
     */
    public String hankakuNumToZenkakuNum(String s) {
        String work = new String(s);
        StringBuffer sb = new StringBuffer(work);
        char c;

        for (int i = 0; i < sb.length(); i++) {
            c = sb.charAt(i);
            if ('0' <= c && c <= '9') {
                // Each ASCII digit is shifted into the fullwidth block starting at U+FF10, e.g.
                // '7' becomes U+FF17; all other characters are left as they are.
                sb.setCharAt(i, (char) (c - '0' + '\uFF10'));
            }
        }
        return sb.toString();
    }

    /**
     * 数字を2桁以上の0埋めした文字列にします
     *
     * @param number
     * @return
     */
    public static String numberFormat(int number) {
        StringBuffer num = new StringBuffer();
        // Divides by 10 and then by 1, so the tens digit and everything above it come first: 7
        // gives "0" then "7" = "07", and 123 gives "12" then "3" = "123".
        for (int i = 10; i > 0; i /= 10) {
            num.append(number / i);
            number %= i;
        }
        return num.toString();
    }

    /**
     * 文字列をEncodeします
     *
     * @param DATA
     * @param TYPE
     * @return
     */
    public static String encode(String DATA, String TYPE) {
        String result = "";
        try {
            byte[] encode = DATA.getBytes(TYPE);
            // The bytes are decoded with the same charset, so text the charset can represent comes
            // back unchanged. With an unknown charset name, result keeps its initial value after
            // the stack trace is printed.
            result = new String(encode, TYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 文字列をUTF-8でEncodeします
     *
     * @param encodeData
     * @return
     */
    public static String utfEncode(String encodeData) {
        String result = "";
        try {
            // The same round-trip as encode, fixed to UTF-8.
            byte[] encode = encodeData.getBytes("UTF-8");
            result = new String(encode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

}
