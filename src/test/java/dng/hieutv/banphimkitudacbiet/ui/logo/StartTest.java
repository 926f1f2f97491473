package dng.hieutv.banphimkitudacbiet.ui.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        assertEquals("Version : 4.0.3", ((TextView) splash.findViewById(R.id.mTvVersion)).getText().toString());
        Device.runUntilFinished(splash);
        assertEquals(View.GONE, splash.findViewById(R.id.mHeaderProgress).getVisibility());
        assertEquals(EnableActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithThisKeyboardAsDefaultOpensTheMainScreen() throws Exception {
        Device.set(true, Device.THIS_KEYBOARD);
        Activity splash = Device.startFromLauncher();
        Device.runUntilFinished(splash);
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
}
