/*
 * Robolectric tests that drive the key settings screen through its views and check what is saved
 * in SharedPrefs, which screen starts next and which toast or dialog shows. Before each test the
 * static prefs field is nulled and init is called again, so every test begins with freshly
 * initialised prefs. The helpers wrap repeated steps: tap sends a touch before the click,
 * nextStarted reads the class of the next started activity, and toastText reads the message view
 * of the latest toast. Tests that depend on the default keyboard write the system setting before
 * the click or broadcast that reads it.
 */
package dng.hieutv.banphimkitudacbiet.ui.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.SharedPrefs;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.MainActivity_;
import dng.hieutv.banphimkitudacbiet.ui.TryKeyboardActivity_;
import dng.hieutv.banphimkitudacbiet.ui.background.BackgroundActivity_;
import dng.hieutv.banphimkitudacbiet.ui.phong.FontActivity_;
import dng.hieutv.banphimkitudacbiet.widget.LineSeekBar;

@RunWith(RobolectricTestRunner.class)
public class KeySettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        ReflectionHelpers.setStaticField(SharedPrefs.class, "prefs", null);
        SharedPrefs.init(app);
    }

    /**
     * Callers pass either this app's package plus /.service.EmoticonSoftKeyboard, which the tests
     * expect to count as this keyboard, or an id from another package.
     */
    private void setDefaultIme(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * The down event comes before performClick so the switch has seen a touch; the switch test
     * expects a tapped switch to save its value and a switch changed only by setChecked not to.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.performClick();
    }

    /**
     * Each call takes one intent off the shadow's queue, so calling it after each click returns
     * those screens in order; with nothing started it throws NullPointerException.
     */
    private static String nextStarted(KeyActivity_ activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvContent)).getText().toString();
    }

    @Test
    public void mainScreenRowOpensKeySettings() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.mViewKey).performClick();
        assertEquals(KeyActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Saving is expected only on a tap, and pause then resume should reload both switches from
     * prefs, so the volume switch, checked only in code, returns to unchecked.
     */
    @Test
    public void switchesSaveOnlyWhenTouchedAndShowSavedValuesOnResume() {
        SharedPrefs.saveBoolean("SHARE_PRE_VALUE_SUGGESTION", true);
        ActivityController<KeyActivity_> controller = Robolectric.buildActivity(KeyActivity_.class).setup();
        KeyActivity_ activity = controller.get();
        SwitchCompat volume = activity.findViewById(R.id.mSwitchCompat);
        SwitchCompat preview = activity.findViewById(R.id.mSwitchCompatKeyPreview);
        assertTrue(((SwitchCompat) activity.findViewById(R.id.mSwitchCompatSuggestion)).isChecked());
        assertFalse(volume.isChecked());

        volume.setChecked(true);
        assertFalse(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VOLUME"));

        tap(preview);
        assertTrue(SharedPrefs.getBoolean("SHARE_PRE_VALUE_KEY_PREVIEW"));

        controller.pause().resume();
        assertFalse(volume.isChecked());
        assertTrue(preview.isChecked());
    }

    @Test
    public void vibrationBarShowsOnlyWhileOnAndFallsBackTo20() {
        KeyActivity_ activity = Robolectric.buildActivity(KeyActivity_.class).setup().get();
        View barView = activity.findViewById(R.id.mSeekBar);
        TextView value = activity.findViewById(R.id.mTvValue);
        assertEquals(View.GONE, barView.getVisibility());
        assertEquals("20", value.getText().toString());

        tap(activity.findViewById(R.id.mSwitchVibration));

        assertTrue(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VIBRATION"));
        assertEquals(View.VISIBLE, barView.getVisibility());
        assertEquals(View.VISIBLE, value.getVisibility());

        LineSeekBar bar = activity.findViewById(R.id.mSeekBar);
        bar.setProgress(37);
        // The listener is called directly with fromUser true; 37 shows as 57, so the label is the
        // progress plus 20, and the position is saved only when tracking stops, which keeps it 0
        // until then.
        bar.onProgressChanged(bar, 37, true);
        assertEquals("57", value.getText().toString());
        assertEquals(0, SharedPrefs.getInt("SHARE_PRE_VALUE_VIBRATION_POSITION"));
        bar.onStopTrackingTouch(bar);
        assertEquals(57, SharedPrefs.getInt("SHARE_PRE_VALUE_VIBRATION_POSITION"));
    }

    /**
     * The positive button is pressed without choosing a colour, and the main looper is idled so
     * posted work runs before the saved value, 0xffff0000, and the toast are checked.
     */
    @Test
    public void colourOkSavesTheColourAndToasts() {
        KeyActivity_ activity = Robolectric.buildActivity(KeyActivity_.class).setup().get();
        activity.findViewById(R.id.mViewColor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0xffff0000, SharedPrefs.getInt("SHARE_PRE_VALUE_COLOR"));
        assertEquals(activity.getString(R.string.string_setting_color_change), toastText());
    }

    @Test
    public void rowsOpenBackgroundFontAndTryScreens() {
        KeyActivity_ activity = Robolectric.buildActivity(KeyActivity_.class).setup().get();
        activity.findViewById(R.id.mViewBackground).performClick();
        assertEquals(BackgroundActivity_.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.mViewFont).performClick();
        assertEquals(FontActivity_.class.getName(), nextStarted(activity));

        setDefaultIme(app.getPackageName() + "/.service.EmoticonSoftKeyboard");
        activity.findViewById(R.id.mViewTry).performClick();
        assertEquals(TryKeyboardActivity_.class.getName(), nextStarted(activity));
    }

    @Test
    public void tryWithAnotherKeyboardPromptsToSelectThisOne() {
        setDefaultIme("com.other.keyboard/.Ime");
        KeyActivity_ activity = Robolectric.buildActivity(KeyActivity_.class).setup().get();
        activity.findViewById(R.id.mViewTry).performClick();

        // This prompt is an androidx AlertDialog, while the colour picker is
        // android.app.AlertDialog, hence the different casts.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextView message = prompt.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith(activity.getString(R.string.app_name)));
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The activity is expected to receive ACTION_INPUT_METHOD_CHANGED: with another default
     * keyboard it should only toast text ending in the app name, and with this app's keyboard it
     * should start the try screen; idling delivers each broadcast before the checks.
     */
    @Test
    public void inputMethodChangeOpensTryScreenOnlyForThisKeyboard() {
        KeyActivity_ activity = Robolectric.buildActivity(KeyActivity_.class).setup().get();
        setDefaultIme("com.other.keyboard/.Ime");
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(toastText().endsWith(activity.getString(R.string.app_name)));

        setDefaultIme(app.getPackageName() + "/.service.EmoticonSoftKeyboard");
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TryKeyboardActivity_.class.getName(), nextStarted(activity));
    }
}
