/*
 * Robolectric tests of the background picker. One taps a list row and follows it through the saved
 * preference, the congratulations dialog and the screen closing. The other checks that the camera
 * icon starts the photo screen. Preferences are rebuilt before each test, so a value stored by one
 * test can't be read by another.
 */
package dng.hieutv.banphimkitudacbiet.ui.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.dialog.CongratulationsDialog;
import app.prefs.SharedPrefs;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.home.HomeActivity_;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

    @Before
    public void freshPrefs() {
        // Clearing the static prefs field by reflection before init means no preferences object
        // from an earlier test's application stays in place.
        ReflectionHelpers.setStaticField(SharedPrefs.class, "prefs", null);
        SharedPrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tappedRowSavesItsPositionAndCongratulates() {
        BackgroundActivity_ activity = Robolectric.buildActivity(BackgroundActivity_.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The list is expected to hold exactly 11 rows.
        assertEquals(11, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows the default label with its banner INVISIBLE, while row 2 has the label GONE,
        // so only the first row carries the default marking.
        assertEquals(View.VISIBLE, first.findViewById(R.id.mTvDefault).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.img_banner).getVisibility());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.mTvDefault).getVisibility());

        row.performClick();

        // The click stores the tapped adapter position, 2, under this key.
        assertEquals(2, SharedPrefs.getInt("SHARE_PRE_VALUE_BACKGROUND"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CongratulationsDialog);
        assertTrue(dialog.isShowing());
        // Confirming the dialog is what finishes the activity; the row tap alone only shows it.
        dialog.findViewById(R.id.mTvOK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraIconOpensPhotoScreen() {
        BackgroundActivity_ activity = Robolectric.buildActivity(BackgroundActivity_.class).setup().get();
        activity.findViewById(R.id.mImgCamera).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded instead of launching
        // anything.
        assertEquals(HomeActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
