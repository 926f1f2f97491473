/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads): ads are not rebuilt.
 * An empty request; the error codes are the ones the SDK reports.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
