/* Stand-in for Amazon Mobile Ads (not served by Maven Central): why an ad did not load. */
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { REQUEST_ERROR }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
