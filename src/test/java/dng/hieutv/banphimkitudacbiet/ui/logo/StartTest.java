/*
 * Robolectric tests of the launch screen: each sets the device state through Device, starts the
 * splash, lets it run until it is done and checks which screen, if any, it starts. Device.set
 * takes a flag and a keyboard choice; with false the splash is expected to close with a
 * no-connection toast, and with true it goes to the enable screen for another default keyboard or
 * to the main screen for this one. Two tests reach further: one reads the splash's remote config
 * getters, the other runs its private progressUpdater field.
 */
package dng.hieutv.banphimkitudacbiet.ui.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import dng.hieutv.banphimkitudacbiet.Device;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.MainActivity_;
import dng.hieutv.banphimkitudacbiet.ui.enable.EnableActivity_;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithAnotherDefaultKeyboardOpensTheEnableScreen() throws Exception {
        Device.set(true, Device.OTHER_KEYBOARD);
        Activity splash = Device.startFromLauncher();
        // The version label is read right after start, before the splash has run out.
        assertEquals("Version : 4.0.3", ((TextView) splash.findViewById(R.id.mTvVersion)).getText().toString());
        Device.runUntilFinished(splash);
        // The progress header going GONE marks the end of the load; the leaving test below polls
        // for the same change.
        assertEquals(View.GONE, splash.findViewById(R.id.mHeaderProgress).getVisibility());
        assertEquals(EnableActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithThisKeyboardAsDefaultOpensTheMainScreen() throws Exception {
        Device.set(true, Device.THIS_KEYBOARD);
        Activity splash = Device.startFromLauncher();
        Device.runUntilFinished(splash);
        // The main screen is started from the very intent the splash recorded.
        Activity main = Device.start(shadowOf(splash).getNextStartedActivity());
        assertTrue(main instanceof MainActivity_);
        assertNull(((Toolbar) main.findViewById(R.id.mToolbar)).getNavigationIcon());
        // show_ads_banner is 1: the banner loads, fails as offline, and its container goes.
        assertEquals(View.GONE, main.findViewById(R.id.mViewAds).getVisibility());
    }

    @Test
    public void offlineStartShowsTheNoConnectionToastAndCloses() throws Exception {
        Device.set(false, Device.THIS_KEYBOARD);
        Activity splash = Device.startFromLauncher();
        Device.runUntilFinished(splash);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.mTvContent);
        assertTrue(content.getText().toString().startsWith("No Internet Connection"));
    }

    /**
     * Values are read before the splash finishes: the getters and remote config are expected to
     * hold the XML defaults 1, 1, 30000 and 1000, since fetch never succeeds here; the splash is
     * then run out.
     */
    @Test
    public void remoteConfigDefaultsComeFromTheXml() throws Exception {
        Device.set(true, Device.THIS_KEYBOARD);
        LogoActivity_ splash = (LogoActivity_) Device.startFromLauncher();
        assertEquals(1, splash.getSplashEnabled());
        assertEquals(1, splash.getShowAdsBanner());
        assertEquals(30000, FirebaseRemoteConfig.getInstance().getLong("interstitial_interval"));
        assertEquals(1000, FirebaseRemoteConfig.getInstance().getLong("time_dialog_ad"));
        Device.runUntilFinished(splash);
    }

    /**
     * Marking the process IMPORTANCE_CACHED makes ActivityManager report the app as not in the
     * foreground while stopped; the loop advances the looper clock and real time in 20 ms steps
     * until the header is gone, and no screen may start before restart and resume.
     */
    @Test
    public void leavingDuringTheSplashAndComingBackOpensTheNextScreen() throws Exception {
        Device.set(true, Device.OTHER_KEYBOARD);
        ActivityController<LogoActivity_> controller = Robolectric.buildActivity(LogoActivity_.class).setup().pause().stop();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(controller.get().getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        while (controller.get().findViewById(R.id.mHeaderProgress).getVisibility() != View.GONE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        Device.set(true, Device.OTHER_KEYBOARD);
        controller.restart().resume();
        assertEquals(EnableActivity_.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After the load, a progressUpdater run that was already under way must not post itself again,
     * which the idle main looper shows.
     */
    @Test
    public void noProgressUpdateRepostsItselfAfterTheLoad() throws Exception {
        Device.set(true, Device.THIS_KEYBOARD);
        Activity splash = Device.startFromLauncher();
        Device.runUntilFinished(splash);
        // An update that was already running when the load ended
        ((Runnable) ReflectionHelpers.getField(splash, "progressUpdater")).run();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
