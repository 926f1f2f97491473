/*
 * Wraps one InterstitialAd whose AdListener, set in the constructor, forwards each of the four
 * events to the current listener when one is set. A successful load also shows the ad at once, so
 * show() either shows an ad that is already loaded or starts a load whose completion shows it.
 * destroy() only detaches the listener, and later events then reach no one.
 */
package app.lib.common.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial ad: show() loads it and shows it once loaded; the listener hears each event
 * until destroy().
 */
public class InterstitialAdManager {
    private final InterstitialAd interstitialAd;
    private InterstitialAdListener listener;

    public InterstitialAdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onAdLoaded();
                // Runs after the listener hears onAdLoaded, so the listener learns of the load
                // before the ad opens.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) listener.onAdFailedToLoad();
            }

            @Override
            public void onAdOpened() {
                if (listener != null) listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void destroy() {
        listener = null;
    }
}
