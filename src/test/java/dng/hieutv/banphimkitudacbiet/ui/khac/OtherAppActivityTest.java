/*
 * Robolectric tests for the list of other apps: each test builds the activity afresh, taps the
 * first of five list items and checks the data of the intent started next, or checks that a menu
 * item starts nothing. The helper asserts the item count before tapping, so a change in the list
 * size fails every tap test.
 */
package dng.hieutv.banphimkitudacbiet.ui.khac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import dng.hieutv.banphimkitudacbiet.R;

@RunWith(RobolectricTestRunner.class)
public class OtherAppActivityTest {
    private static final String FIRST = "com.document.office.docx.viewer.pdfreader.free";
    private OtherAppActivity_ activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(OtherAppActivity_.class).setup().get();
    }

    private Intent tapFirstBanner() {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bannerTapOpensStorePage() {
        assertEquals("market://details?id=" + FIRST, tapFirstBanner().getDataString());
    }

    /**
     * Only the https intent resolves, to the fake browser, and checkActivities(true) makes
     * starting an unresolved intent throw, so the tap is expected to fall back from the market:
     * link to the web link.
     */
    @Test
    public void withoutStoreAppTapOpensWebPage() {
        // Only a browser is installed: the market: intent finds no app
        String web = "https://play.google.com/store/apps/details?id=" + FIRST;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web, tapFirstBanner().getDataString());
    }

    /**
     * The menu item is handled, returning true, yet starts nothing while this list is already
     * shown.
     */
    @Test
    public void menuOtherAppsDoesNothingOnTheListItself() {
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuOtherApp)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
