/* Stand-in for the in-app billing helper (not served by any registry): the items the user owns. */
package jp.co.renravia.ad_util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
