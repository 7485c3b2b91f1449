/*
 * Stand-in for the Google Play services client (not served by Maven Central). There is no sign-in
 * service here: the player is signed out until the app asks to sign in, and stays signed in for
 * the rest of the process, as an account once chosen does.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private static final GoogleApiClient INSTANCE = new GoogleApiClient();

    private boolean connected;

    public static GoogleApiClient getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized void connect() {
        connected = true;
    }
}
