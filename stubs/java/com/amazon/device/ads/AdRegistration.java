/*
 * Stand-in for Amazon Mobile Ads (not served by Maven Central): the app key that ad requests are
 * made with. An Amazon app key is 32 hexadecimal characters; a request made with any other key
 * gets no ad (REQUEST_ERROR), as the ad server answers for a key it does not know.
 */
package com.amazon.device.ads;

public class AdRegistration {
    private static String appKey;

    public static void setAppKey(String key) {
        if (key == null) {
            throw new IllegalArgumentException("App key must not be null");
        }
        appKey = key;
    }

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    static AdError requestError() {
        if (appKey == null || !appKey.matches("[0-9a-fA-F]{32}")) {
            return new AdError(AdError.ErrorCode.REQUEST_ERROR, "Unknown app key: " + appKey);
        }
        return null;
    }
}
