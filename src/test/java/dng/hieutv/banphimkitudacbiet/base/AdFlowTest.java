/*
 * Checks how the ad manager gates ads around the main screen and the splash. The first test shows
 * that when no ad has been loaded, showAd runs its listener once, straight away, and leaves the ad
 * dialog closed. The second test runs the launcher flow to its end and then moves the simulated
 * clock to find when an ad becomes due.
 */
package dng.hieutv.banphimkitudacbiet.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.AdManager;
import dng.hieutv.banphimkitudacbiet.Device;
import dng.hieutv.banphimkitudacbiet.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    @Test
    public void withNoAdLoadedEachListenerRunsAtOnce() {
        Device.set(true, Device.THIS_KEYBOARD);
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        AdManager.getInstance().init(activity);
        AtomicInteger closed = new AtomicInteger();
        activity.showAd(closed::incrementAndGet);
        // The listener has already run when showAd returns, exactly once, with no ad shown.
        assertEquals(1, closed.get());
        assertFalse(activity.adDialog.isShowing());
    }

    @Test
    public void noAdIsDueUntilTheIntervalAfterTheSplash() throws Exception {
        Device.set(true, Device.THIS_KEYBOARD);
        // Well past the interval since boot, so only the splash's setLastAdTime keeps the ad back
        ShadowSystemClock.advanceBy(Duration.ofMillis(60000));
        Device.runUntilFinished(Device.startFromLauncher());
        assertFalse(AdManager.getInstance().shouldShowAd());
        // Just after the splash no ad is due, but 30000 ms later one is, so the interval ends
        // somewhere within that span.
        ShadowSystemClock.advanceBy(Duration.ofMillis(30000));
        assertTrue(AdManager.getInstance().shouldShowAd());
    }
}
