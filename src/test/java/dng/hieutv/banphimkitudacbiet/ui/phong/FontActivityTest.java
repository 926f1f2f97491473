/*
 * Robolectric tests of the font grid: a tap on a cell is expected to save that cell's font name
 * under SHARE_PRE_VALUE_FONT, show a toast and finish the screen. SharedPrefs is reset before each
 * test as in the other screen tests, and cell reads the text view at a bound grid position.
 */
package dng.hieutv.banphimkitudacbiet.ui.phong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.SharedPrefs;
import dng.hieutv.banphimkitudacbiet.R;

@RunWith(RobolectricTestRunner.class)
public class FontActivityTest {

    @Before
    public void freshPrefs() {
        ReflectionHelpers.setStaticField(SharedPrefs.class, "prefs", null);
        SharedPrefs.init(RuntimeEnvironment.getApplication());
    }

    private TextView cell(FontActivity_ activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mTvContent);
    }

    @Test
    public void tappedFontIsSavedAndScreenCloses() {
        FontActivity_ activity = Robolectric.buildActivity(FontActivity_.class).setup().get();
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // Cells 0 and 2 are expected to render in different typefaces, and cell 2 maps to
        // font2.otf.
        assertNotEquals(cell(activity, 0).getTypeface(), cell(activity, 2).getTypeface());

        cell(activity, 2).performClick();

        assertEquals("font2.otf", SharedPrefs.getString("SHARE_PRE_VALUE_FONT"));
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Cell 0 stands for no font: it overwrites a saved font3.otf with the empty string.
     */
    @Test
    public void firstCellSavesNoFont() {
        SharedPrefs.saveString("SHARE_PRE_VALUE_FONT", "font3.otf");
        FontActivity_ activity = Robolectric.buildActivity(FontActivity_.class).setup().get();

        cell(activity, 0).performClick();

        assertEquals("", SharedPrefs.getString("SHARE_PRE_VALUE_FONT"));
        assertTrue(activity.isFinishing());
    }
}
