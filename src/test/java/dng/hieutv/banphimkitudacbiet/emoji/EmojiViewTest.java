/*
 * Builds an EmojiView inside a bare Robolectric activity and records every listener call as a
 * string in calls, so each test compares the exact sequence of events. The categories come from
 * EmojiRegistry, which must already be filled when setUp runs. showPage scrolls the pager and
 * finds the page built for a category by its first emoji, and cell maps an adapter position to the
 * grid child that shows it. The tests cover taps, long presses, the abc and space buttons,
 * backspace repeat, and whether the pages and tabs match the registry.
 */
package dng.hieutv.banphimkitudacbiet.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dng.hieutv.banphimkitudacbiet.R;

@RunWith(RobolectricTestRunner.class)
public class EmojiViewTest {
    /**
     * Listener calls in arrival order; a fresh list for each test, because JUnit makes a new
     * instance per test.
     */
    private final List<Object> calls = new ArrayList<>();
    private CategoryProvider[] categories;
    private EmojiView emojiView;
    private ViewPager pager;

    @Before
    public void setUp() {
        // MainApplication registered them at start
        categories = EmojiRegistry.getCategories();

        // The view is set after create but before start, resume and visible, so it is attached and
        // laid out like a shown view and its pager builds pages.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        emojiView = new EmojiView(controller.get(), null);
        controller.get().setContentView(emojiView);
        controller.start().resume().visible();
        // The first listener has nothing to implement; selected, picked and backspace events are
        // logged with each emoji's unicode text.
        emojiView.setListeners(new EmojiClickListener() {
        }, (view, emoji) -> calls.add("selected " + emoji.getUnicode()),
                (view, emoji) -> calls.add("picked " + emoji.getUnicode()),
                view -> calls.add("backspace"));
        emojiView.setOnShowKeyboardAbc(view -> calls.add("abc"));
        emojiView.setOnEmojiSpaceClickListener(view -> calls.add("space"));
        pager = emojiView.findViewById(R.id.mEmojiPager);
    }

    private GridView showPage(int position) {
        // No smooth scroll, and idling the main looper lets the pager create the page before its
        // children are searched.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages, and child order need not follow page positions,
        // so the page is matched by the identity of its first adapter item with the category's
        // first emoji.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (grid.getAdapter().getItem(0) == categories[position].getEmojis()[0]) {
                return grid;
            }
        }
        // fail throws, so the null return is never reached.
        fail("no page for category " + position);
        return null;
    }

    private EmojiImageView cell(GridView page, int position) {
        // Grid children exist only for rows on screen, numbered from the first visible position;
        // with first visible 0, position 5 is child 5. A position outside the shown rows does not
        // map to a cell.
        return (EmojiImageView) page.getChildAt(position - page.getFirstVisiblePosition());
    }

    @Test
    public void tapOnEmojiSelectsItsText() {
        EmojiImageView smiley = cell(showPage(0), 0);
        assertNotNull(smiley.getDrawable());
        smiley.performClick();
        EmojiImageView flag = cell(showPage(7), 5);
        flag.performClick();

        // The two taps, in category 0 and then category 7, give two selected entries in that
        // order, each with its emoji's unicode text.
        assertEquals(List.of("selected \uD83D\uDE00", "selected \uD83C\uDDFB\uD83C\uDDF3"), calls);
        assertSame(categories[7].getEmojis()[5], flag.getEmoji());
    }

    @Test
    public void longPressPicksTheEmoji() {
        cell(showPage(2), 1).performLongClick();

        // A long press reports the emoji as picked, not selected, and logs nothing else.
        assertEquals(List.of("picked " + categories[2].getEmojis()[1].getUnicode()), calls);
    }

    @Test
    public void abcAndSpaceReachTheirListeners() {
        emojiView.findViewById(R.id.mEmojiAbc).performClick();
        emojiView.findViewById(R.id.mEmojiSpace).performClick();

        assertEquals(List.of("abc", "space"), calls);
    }

    @Test
    public void backspaceFiresOnPressAndRepeatsWhileHeld() {
        View backspace = emojiView.findViewById(R.id.mEmojiBackspace);
        long down = SystemClock.uptimeMillis();
        // The down event fires backspace immediately. Idling 560 ms then adds exactly two repeats,
        // so both repeats come within that span.
        backspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(560));
        assertEquals(3, calls.size());

        // A further second of idling after the up adds nothing, so releasing the key stops the
        // repeat.
        backspace.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("backspace", "backspace", "backspace"), calls);
    }

    @Test
    public void everyRegisteredCategoryHasAPageWithItsEmojis() {
        LinearLayout tabs = emojiView.findViewById(R.id.mEmojiTabs);
        // Eight categories are registered; the pager's page count and the tab strip's child count
        // must both equal that, and each tab's content description is its category title.
        assertEquals(8, categories.length);
        assertEquals(categories.length, pager.getAdapter().getCount());
        assertEquals(categories.length, tabs.getChildCount());
        for (int i = 0; i < categories.length; i++) {
            String title = emojiView.getContext().getString(categories[i].getTitleRes());
            assertEquals(title, tabs.getChildAt(i).getContentDescription());
            GridView page = showPage(i);
            Emoji[] emojis = categories[i].getEmojis();
            // Each page lists exactly its category's emojis, in order and as the same objects.
            assertEquals(emojis.length, page.getCount());
            for (int e = 0; e < emojis.length; e++) {
                assertSame(emojis[e], page.getItemAtPosition(e));
            }
        }
    }
}
