/*
 * Stand-in for the Google Play services client (not served by Maven Central). There is no sign-in
 * service here: the player is signed out until the app asks to sign in, and from then on stays
 * signed in, as an account once chosen does; the choice is kept in the app's own preferences.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleApiClient {
    private final SharedPreferences preferences;

    public GoogleApiClient(Context context) {
        preferences = context.getSharedPreferences("GoogleApiClient", Context.MODE_PRIVATE);
    }

    public boolean isConnected() {
        return preferences.getBoolean("signedIn", false);
    }

    public void connect() {
        preferences.edit().putBoolean("signedIn", true).commit();
    }
}
