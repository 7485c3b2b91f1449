/* Stand-in for Amazon Mobile Ads (not served by Maven Central): an ad that reports to a listener. */
package com.amazon.device.ads;

public interface Ad {
}
