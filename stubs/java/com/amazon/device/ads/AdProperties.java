/* Stand-in for Amazon Mobile Ads (not served by Maven Central): what a loaded ad is. */
package com.amazon.device.ads;

public class AdProperties {
}
