package dng.hieutv.banphimkitudacbiet.widget.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home screen's native-ad view. Ads are not rebuilt (the ads SDK is a stand-in that never
 * loads one), so a listener is told at once that the ad failed.
 */
public class NativeAdsMod extends FrameLayout {

    public NativeAdsMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenerAds(AdLoadListener listener) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    /** No ad was loaded, so there is nothing to release. */
    public void destroy() {
    }

    public interface AdLoadListener {
        void onAdLoaded();

        void onAdFailed();
    }
}
