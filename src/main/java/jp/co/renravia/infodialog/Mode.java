/*
 * Switch read by Url.getUrlIndex to choose the test message URL.
 */
package jp.co.renravia.infodialog;

public class Mode {
	 public static final boolean IS_TEST_MODE = false;
}
