package app.util;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/*
 * The app's one interstitial ad. An ad is due once interstitial_interval (remote config, in ms)
 * has passed since the last one; it is ready when it is loaded and due. A closed ad hands on to
 * the listener given to show, and a new ad is loaded for next time.
 */
public class AdManager {
    public interface AdCloseListener {
        void onAdClosed();
    }

    private static AdManager instance;
    private InterstitialAd interstitialAd;
    private AdCloseListener closeListener;
    private long lastAdTime;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context.getApplicationContext());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    lastAdTime = SystemClock.elapsedRealtime();
                    AdCloseListener listener = closeListener;
                    closeListener = null;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    loadAd();
                }
            });
        }
        loadAd();
    }

    /** Starts a load unless an ad is loaded or loading. */
    public void loadAd() {
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public boolean shouldShowAd() {
        return SystemClock.elapsedRealtime() - lastAdTime >= FirebaseRemoteConfig.getInstance().getLong("interstitial_interval");
    }

    public boolean isAdReady() {
        return isAdLoaded() && shouldShowAd();
    }

    public void setLastAdTime(long time) {
        lastAdTime = time;
    }

    /** Shows the ad, and listener runs when it closes; with no ad loaded, listener runs at once. */
    public void show(AdCloseListener listener) {
        if (isAdLoaded()) {
            closeListener = listener;
            interstitialAd.show();
        } else {
            listener.onAdClosed();
            loadAd();
        }
    }
}
