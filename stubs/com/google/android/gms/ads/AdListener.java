/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads): ads are not rebuilt.
 * Callbacks of an ad's life; the stand-ins only ever report a failed load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
