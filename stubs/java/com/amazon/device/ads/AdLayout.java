/*
 * Stand-in for Amazon Mobile Ads (not served by Maven Central). No ad network can be reached here:
 * loadAd answers later on the main thread, filling the banner with a plain label and reporting
 * onAdLoaded, or onAdFailedToLoad when AdRegistration's app key is not one the server knows.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdLayout extends TextView implements Ad {
    private DefaultAdListener listener;
    private boolean autoShow;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void enableAutoShow() {
        autoShow = true;
    }

    public boolean loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdRegistration.requestError();
                if (error != null) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdLayout.this, error);
                    }
                    return;
                }
                if (autoShow) {
                    setText("Amazon banner");
                    setTextColor(Color.BLACK);
                    setBackgroundColor(Color.rgb(255, 153, 0));
                }
                if (listener != null) {
                    listener.onAdLoaded(AdLayout.this, new AdProperties());
                }
            }
        });
        return true;
    }
}
