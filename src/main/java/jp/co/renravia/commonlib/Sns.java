/*
 * Builds a web or store address and opens it with an ACTION_VIEW intent, so the system chooses the
 * app that shows it. Each public method builds its address from a prefix and the encoded text;
 * open does the rest.
 */
package jp.co.renravia.commonlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page, or a service's share page with the given text.
 */
public class Sns {

	private static final String MARKET_URL = "market://details?id=";
	private static final String FACEBOOK_URL = "https://www.facebook.com/sharer/sharer.php?u=";
	private static final String TWITTER_URL = "https://twitter.com/intent/tweet?text=";
	private static final String LINE_URL = "https://line.me/R/msg/text/?";
	private static final String WEIBO_URL = "https://service.weibo.com/share/share.php?title=";

	public static void review(Activity activity) {
		open(activity, MARKET_URL + activity.getPackageName());
	}

	public static void button_facebook(Activity activity, String text) {
		// The Facebook address shares the app's store page, with the text as a separate quote
		// parameter. The other services get only the text.
		open(activity, FACEBOOK_URL + Uri.encode("https://play.google.com/store/apps/details?id=" + activity.getPackageName())
				+ "&quote=" + Uri.encode(text));
	}

	public static void button_twitter(Activity activity, String text) {
		// Uri.encode escapes spaces, ampersands and non-ASCII text, so the text stays a single
		// query value.
		open(activity, TWITTER_URL + Uri.encode(text));
	}

	public static void button_line(Activity activity, String text) {
		open(activity, LINE_URL + Uri.encode(text));
	}

	public static void button_sinaWeibo(Activity activity, String text) {
		open(activity, WEIBO_URL + Uri.encode(text));
	}

	private static void open(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
