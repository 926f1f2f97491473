/*
 * Checks how RecentEmoticons orders symbols and that the order survives storage. fresh clears the
 * static singleton, so getInstance has to build a new instance that reads what saveRecent wrote.
 */
package app.recent;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecentEmoticonsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private RecentEmoticons fresh() {
        ReflectionHelpers.setStaticField(RecentEmoticons.class, "instance", null);
        return RecentEmoticons.getInstance(context);
    }

    @Test
    public void moveToTopKeepsOneOfEachAndSaveLoadKeepsOrder() {
        RecentEmoticons recent = fresh();
        for (String s : new String[]{"★", "e", "m", "o", "♥", "★"}) {
            // moveToTop puts each symbol first and removes its older copy. The input ★, e, m, o,
            // ♥, ★ therefore ends as ★ ♥ o m e, because the second ★ replaces the first.
            recent.moveToTop(new Symbol(s));
        }
        assertEquals(Arrays.asList(new Symbol("★"), new Symbol("♥"), new Symbol("o"), new Symbol("m"), new Symbol("e")), recent);
        recent.saveRecent();

        RecentEmoticons loaded = fresh();
        // A new instance equal to the saved one shows that both the contents and the order load
        // back unchanged.
        assertEquals(recent, loaded);
    }
}
