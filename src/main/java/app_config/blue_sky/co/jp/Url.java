/*
 * Holds the endpoint strings for login, message and ranking calls, each in a test and a production
 * form, and builds language-tagged request addresses.
 */
package app_config.blue_sky.co.jp;

import java.util.Locale;

public class Url
{
	/**
	 * ログイン用
	 */
	private static final String LOGIN_URL =
            "https://www.portal.example/portal-api/connects/index";

	/**
	 * メッセージ用
	 */
	private static final String MASSAGE_URL = "http://www.portal.example/portal-api/messages/text?language=";

	/**ランキング情報登録*/
	private static final String RANKING_URL = "http://ranking.portal.example/rankings/add/";
	
	/**ランキング情報取得*/
	private static final String RANKING_GET_URL = "http://ranking.portal.example/rankings/get_rank?uid=";
	
	private static final String RANKING_INDEX_URL = "http://ranking.portal.example/rankings/index/page:";
	
	/**ja-en*/
	public static final String[] LOCALE = {"ja", "en"};
	
	public static final String MY_LANG = "/?ml_lang=";

	/**
	 * ランキング情報登録
	 */
	private static final String TEST_RANKING_URL =
            "http://ranking.staging.example/rankings/add";
	
	/**
	 * ランキング情報取得
	 */
	private static final String TEST_RANKING_GET_URL =
            "http://ranking.staging.example/rankings/get_rank?uid=";

	/**
	 * ログイン用
	 */
	private static final String TEST_LOGIN_URL =
            "http://api-test.corp.example/connects/index/";
	
	/**ランキング　一覧画面*/
	private static final String TEST_RANKING_INDEX_URL = 
			"http://ranking.staging.example/rankings/index/page:";
	
	/**
	 * メッセージ用
	 */
	private static final String TEST_MASSAGE_URL =
            "http://api-test.corp.example/messages/text?language=";

	
	/**
	 * Each array keeps the test address at index 0 and the production address at index 1; callers
	 * select one with getUrlIndex().
	 */
	public static final String[] LOGIN = {TEST_LOGIN_URL, LOGIN_URL};
	
	public static final String[] RANKING = {TEST_RANKING_URL, RANKING_URL};
	
	public static final String[] RANKING_GET = {TEST_RANKING_GET_URL, RANKING_GET_URL};
	
	public static final String[] RANKING_INDEX = {TEST_RANKING_INDEX_URL, RANKING_INDEX_URL};
	
	public static final String[] MESSAGE = {TEST_MASSAGE_URL, MASSAGE_URL};

	// 0でテスト用URL、1で本番用URL
	private static final int URL_BIT =            1;
	
	/**
	 * Appends MY_LANG and a language code to url: with Locale.JAPAN and a url U the result is U
	 * followed by "/?ml_lang=ja", while a non-Japanese locale such as Locale.FRANCE gives U
	 * followed by "/?ml_lang=en".
	 */
	public static final String setMlLangURL(final Locale locale, String url)
	{
		StringBuilder buf = new StringBuilder();
		buf.append(url);
		buf.append(Url.MY_LANG);
		buf.append(Url.LOCALE[Url.getLocalIndex(locale)]);
		return new String(buf);
	}

	/**
	 * Returns URL_BIT, which is 1, so indexing any of the arrays above with it yields the
	 * production address.
	 */
	public static final int getUrlIndex()
	{
		return URL_BIT;
	}

    public static final int getLocalIndex(final Locale locale) {
        final int JAPAN = 0;
        final int ENGLISH = 1;
        // Only the language "ja" maps to 0; every other language maps to 1, the index of "en" in
        // LOCALE.
        return locale.getLanguage().equals("ja") ? JAPAN : ENGLISH;

	}
}
