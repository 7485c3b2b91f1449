/* Stand-in for Amazon Mobile Ads (not served by Maven Central): banner sizes. */
package com.amazon.device.ads;

public class AdSize {
    public static final AdSize SIZE_320x50 = new AdSize();
}
