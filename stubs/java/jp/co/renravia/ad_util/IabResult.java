/* Stand-in for the in-app billing helper (not served by any registry): the outcome of a billing call. */
package jp.co.renravia.ad_util;

public class IabResult {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
