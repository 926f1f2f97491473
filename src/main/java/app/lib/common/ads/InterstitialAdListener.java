package app.lib.common.ads;

/**
 * Events of an InterstitialAdManager's ad.
 */
public interface InterstitialAdListener {
    void onAdClosed();

    void onAdFailedToLoad();

    void onAdLoaded();

    void onAdOpened();
}
