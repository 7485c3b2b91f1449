/*
 * Stand-in for the Play Games sample helper activity (not served by Maven Central). At start the
 * activity learns whether the player is signed in (onSignInSucceeded or onSignInFailed);
 * beginUserInitiatedSignIn signs in through the GoogleApiClient stand-in.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    @Override
    protected void onStart() {
        super.onStart();
        if (isSignedIn()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    protected GoogleApiClient getApiClient() {
        return new GoogleApiClient(this);
    }

    protected boolean isSignedIn() {
        return getApiClient().isConnected();
    }

    protected void beginUserInitiatedSignIn() {
        getApiClient().connect();
        onSignInSucceeded();
    }

    protected void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
