/*
 * Holds message API addresses and language codes, plus index helpers that choose among them.
 */
package jp.co.renravia.infodialog;

import java.util.Locale;

public class Url {
	private static final String MASSAGE_URL = "http://www.app-maker.example/api/messages/text?language=";
	private static final String TEST_MASSAGE_URL = "http://api-test.app-maker.example/messages/text?language=";
	/**
	 * Index 0 is the test address and 1 the regular one, matching getUrlIndex.
	 */
	public static final String[] MESSAGE = {
		TEST_MASSAGE_URL,
		MASSAGE_URL};
	public static final String MY_LANG = "/?ml_lang=";
	private static final String JAPAN = "ja";
	private static final String ENGLISH = "en";
	public static final String[] LOCALE = {JAPAN,ENGLISH};

	public  static final int getUrlIndex(){
		int urlIndex;
		if(Mode.IS_TEST_MODE){
			urlIndex=0;
		}else{
			urlIndex=1;
		}
		return urlIndex;
	}

	public  static final int getLocalIndex(Locale lo){
		int localeIndex;
	 	// Only a Japanese locale gets ja; every other language, such as French, falls back to en.
	 	if(lo.getLanguage().equals(JAPAN)){
	 		localeIndex=0;
	 	}else{
	 		localeIndex=1;
	 	}
		return localeIndex;
	}

	public static final String setMlLangURL(Locale lo,String URl){

		URl = URl + MY_LANG;
		URl = URl + LOCALE[getLocalIndex(lo)];

		return URl;
	}

}
