/* Stand-in for the in-app billing helper (not served by any registry): one owned item. */
package jp.co.renravia.ad_util;

public class Purchase {
    private final String developerPayload;

    public Purchase(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
