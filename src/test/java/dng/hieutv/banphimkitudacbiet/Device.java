/*
 * Test helper that puts the Robolectric-simulated phone into a known state and drives activities
 * the way a phone would. set must run before an activity starts, because it fills the
 * connectivity, activity-manager, input-method and secure-settings shadows that the app can read.
 * startFromLauncher then resolves the launcher activity, and start builds it through create, start
 * and resume. runUntilFinished lets the main looper's delayed work fire in small steps, and texts
 * collects what a view tree shows for printing or assertions.
 */
package dng.hieutv.banphimkitudacbiet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The device state a phone has (set through Robolectric's shadows), and a start from the launcher. */
public final class Device {
    /**
     * Component string written into the default-input-method setting; it names the same service
     * class that set lists as enabled, so passing it makes this keyboard both enabled and the
     * default.
     */
    public static final String THIS_KEYBOARD = "dng.hieutv.banphimkitudacbiet/.service.EmoticonSoftKeyboard";
    /**
     * A component outside this package, used to make another input method the default while only
     * this one is listed as enabled.
     */
    public static final String OTHER_KEYBOARD = "com.android.inputmethod.latin/.LatinIME";

    private Device() {
    }

    /** Network on or off, this app's process in the foreground, this keyboard enabled, the given default. */
    public static void set(boolean network, String defaultInputMethod) {
        Application app = RuntimeEnvironment.getApplication();
        // With the network off, the active network info is null, which is how ConnectivityManager
        // reports no connection; with it on, a connected Wi-Fi network is reported.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // Code that inspects the running processes sees this app's process as the only one, and in
        // the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(),
                "dng.hieutv.banphimkitudacbiet.service.EmoticonSoftKeyboard", "Keyboard", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        // The default is written after the enabled list, so a caller can make the default differ
        // from the enabled keyboard.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultInputMethod);
    }

    /** Opens the launcher activity, as the launcher does. */
    public static Activity startFromLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        // The first match is taken, so a package with no launcher activity would throw here; the
        // class name is set on the intent because start loads the activity class from it.
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        return start(intent);
    }

    /** Runs the main thread, its clock following real time, until the activity finishes (20 s at most). */
    public static void runUntilFinished(Activity activity) throws InterruptedException {
        // Stops once the activity is finishing or 20000 ms of wall time have passed. Each pass
        // advances the looper clock by 20 ms and sleeps 20 ms, so posted delays and real-time
        // waits move together; a 3000 ms delay, for example, fires after about 150 passes.
        for (long end = System.currentTimeMillis() + 20000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must carry an explicit component; its class name is loaded by reflection, and
        // the cast to an activity type is unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible text views, in layout order. */
    public static void texts(View view, List<String> out) {
        // A view that is not visible is skipped together with its whole subtree, so text inside a
        // hidden parent is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; any TextView subclass, such as a button, counts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order, which gives the layout order of the
            // result.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
