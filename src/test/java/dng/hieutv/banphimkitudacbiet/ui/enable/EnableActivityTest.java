/*
 * Robolectric tests of the keyboard-enable screen. Each calls Device.set(true,
 * Device.OTHER_KEYBOARD) before building the activity. With the enabled input-method list emptied,
 * the enable button shows and leads through a dialog to the system input-method settings; left as
 * it is, the button stays invisible. An input-method-changed broadcast either opens the main
 * screen and finishes, or shows a toast asking for this keyboard.
 */
package dng.hieutv.banphimkitudacbiet.ui.enable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.dialog.KeyboardDialog;
import dng.hieutv.banphimkitudacbiet.Device;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
public class EnableActivityTest {

    @Test
    public void enableOpensTheDialogWhoseActionOpensInputMethodSettings() {
        Device.set(true, Device.OTHER_KEYBOARD);
        // Emptying the shadow InputMethodManager's enabled list is what makes the enable button
        // VISIBLE here; the next test skips this and sees it INVISIBLE.
        shadowOf((InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.emptyList());
        EnableActivity_ activity = Robolectric.buildActivity(EnableActivity_.class).setup().get();
        View enable = activity.findViewById(R.id.mBtnEnable);
        assertEquals(View.VISIBLE, enable.getVisibility());
        enable.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof KeyboardDialog && dialog.isShowing());
        // The dialog's action button, id mTvOpenGallery, both dismisses it and starts
        // ACTION_INPUT_METHOD_SETTINGS.
        dialog.findViewById(R.id.mTvOpenGallery).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void enableIsHiddenOnceTheKeyboardIsEnabled() {
        Device.set(true, Device.OTHER_KEYBOARD);
        EnableActivity_ activity = Robolectric.buildActivity(EnableActivity_.class).setup().get();
        // INVISIBLE rather than GONE, so the button still keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mBtnEnable).getVisibility());
    }

    @Test
    public void choosingThisKeyboardOpensTheMainScreen() {
        Device.set(true, Device.OTHER_KEYBOARD);
        EnableActivity_ activity = Robolectric.buildActivity(EnableActivity_.class).setup().get();
        // DEFAULT_INPUT_METHOD is written before the broadcast so the receiver sees this keyboard
        // as the chosen one.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, Device.THIS_KEYBOARD);
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        // Broadcasts are delivered through the main looper, so it must be idled before the started
        // activity can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingAnotherKeyboardAsksToSelectThisOne() {
        Device.set(true, Device.OTHER_KEYBOARD);
        EnableActivity_ activity = Robolectric.buildActivity(EnableActivity_.class).setup().get();
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
        // The toast uses a custom view; its message is read from the mTvContent text view.
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.mTvContent);
        assertEquals("Please select Special Character Keyboard", content.getText().toString());
        // A wrong choice leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
