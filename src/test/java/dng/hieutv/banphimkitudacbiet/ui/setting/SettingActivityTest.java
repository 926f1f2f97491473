/*
 * Robolectric tests that click each row of the settings screen and read the intent the activity
 * started next from its shadow. The other-apps and like paths are also reached from the options
 * menu through RoboMenuItem, and the permission tests call checkPermissions and
 * onRequestPermissionsResult directly. The rating path goes through a RatingDialog whose smile
 * faces are children of one view group, picked by index.
 */
package dng.hieutv.banphimkitudacbiet.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.dialog.RatingDialog;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.MainActivity_;
import dng.hieutv.banphimkitudacbiet.ui.khac.OtherAppActivity_;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The store link the share text is expected to carry, built from this app's package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=dng.hieutv.banphimkitudacbiet";
    private SettingActivity_ activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity_.class).setup().get();
    }

    /**
     * Clicks a view and returns the next started intent, or null when none was started.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenSettingsRowOpensSettings() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.mViewSetting).performClick();
        assertEquals(SettingActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Share is expected to wrap an ACTION_SEND with the store link in a chooser and log a
     * select_content event; the event is checked in the log because the analytics class used here
     * writes events there.
     */
    @Test
    public void shareOpensChooserWithStoreLink() {
        Intent chooser = click(R.id.mViewShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("select_content")));
    }

    @Test
    public void otherAppsRowAndMenuItemOpenTheList() {
        assertEquals(OtherAppActivity_.class.getName(), click(R.id.mViewOtherApp).getComponent().getClassName());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuOtherApp)));
        assertEquals(OtherAppActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joinGroupOpensItsPage() {
        Intent intent = click(R.id.mViewJoinGroup);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.string_setting_join_group_url), intent.getDataString());
    }

    /**
     * Shows nothing itself: it expects a RatingDialog already showing, taps the smile at the given
     * index and returns the intent that tap started.
     */
    private Intent rate(int smile) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        ((android.view.ViewGroup) dialog.findViewById(R.id.mSmileRating)).getChildAt(smile).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    // Smiles 0-2 ask for feedback by e-mail, 3-4 open the store page
    @Test
    public void rateAndLikeShowRatingDialogSplitAtTwoThree() {
        activity.findViewById(R.id.mViewRate).performClick();
        Intent chooser = rate(2);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // The like menu item is expected to show a new rating dialog, which rate then reads as the
        // latest.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuLike)));
        assertEquals("market://details?id=" + activity.getPackageName(), rate(3).getDataString());
    }

    /**
     * With the permission already granted, no permission request is recorded.
     */
    @Test
    public void grantedPermissionGoesStraightOn() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.checkPermissions(new String[]{Manifest.permission.CAMERA}, R.string.app_name, 7);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * With the permission not granted, a request with code 7 is made; the next started intent is
     * drained first so the later read sees only the settings intent. A denied result shows the
     * dialog with the given message, and its positive button opens this package's details
     * settings.
     */
    @Test
    public void refusedPermissionShowsExplanationWhoseYesOpensAppSettings() {
        activity.checkPermissions(new String[]{Manifest.permission.CAMERA}, R.string.app_name, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
