/*
 * Drives the emoticon popup end to end under Robolectric. Each test opens a popup over a real
 * activity's view in the same steps as the keyboard. The tests then check tab titles against page
 * contents, taps on symbol cells and on the recent page, the page restored after dismiss, space
 * and held-backspace touches, and the saved background. Results are caught by the listeners that
 * open installs: typed collects symbol texts, and spaces and backspaces count key callbacks. Grids
 * are read through page, which selects a page and idles the main looper, and through shown, which
 * reads the texts of bound cells.
 */
package app.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.prefs.SharedPrefs;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.search.symbols.HeartSymbols;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.CircleSymbols;

@RunWith(RobolectricTestRunner.class)
public class EmoticonPopupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Content of every symbol passed to the popup's symbol listener, in tap order.
     */
    private final List<String> typed = new ArrayList<>();
    private int spaces, backspaces;
    private View keyboardView;
    private EmoticonPopup popup;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Both hold their state in static fields, which outlive one test.
        ReflectionHelpers.setStaticField(RecentEmoticons.class, "instance", null);
        ReflectionHelpers.setStaticField(SharedPrefs.class, "prefs", null);
        // Called after prefs is cleared, so each test starts with a newly initialised SharedPrefs.
        SharedPrefs.init(context);
        // The popup is shown against keyboardView's root view. That view therefore has to sit in a
        // real activity window.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        keyboardView = new LinearLayout(host);
        host.setContentView(keyboardView);
    }

    /** Opens the popup as EmoticonSoftKeyboard.showEmoticonPopup does. */
    private void open() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.item_list_emoticon, null);
        popup = new EmoticonPopup(popupView, context);
        // Registered before showAtLocation, in the same order as the real opening code.
        popup.registerLayoutListener();
        popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, 0, 0);
        popup.setAnimationStyle(R.style.PopupNoAnimation);
        popup.setKeyboardListener(new EmoticonPopup.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden() {
                // Hiding the keyboard dismisses the popup. onKeyboardShown does nothing here.
                popup.dismiss();
            }
        });
        popup.setListener(symbol -> typed.add(symbol.getContent()));
        popup.setKeyListener(new EmoticonPopup.OnKeyActionListener() {
            @Override
            public void onSpaceTouched(View view) {
                spaces++;
            }

            @Override
            public void onBackspaceTouched(View view) {
                backspaces++;
            }
        });
        // Runs work the popup posted to the main thread, so the pager and its pages exist before
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        pager = popup.getContentView().findViewById(R.id.mViewPager);
    }

    /** The grid of the given page, shown. */
    private RecyclerView page(int position) {
        // Jumps to the page without animation, then idles so the page's grid is laid out and its
        // cells are bound.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the adapter's private pages list by reflection, so the test depends on that
        // field's name. Each entry's view holds the page's grid.
        List<EmoticonView> pages = ReflectionHelpers.getField(pager.getAdapter(), "pages");
        return pages.get(position).view.findViewById(R.id.mGridView);
    }

    /** Texts of the cells the grid shows, in adapter order. */
    private List<String> shown(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Only cells laid out on screen have holders. Other positions return null and are
            // skipped, so the list can be shorter than the item count.
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) holder.itemView.findViewById(R.id.mTvEmotionIcon)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void tabsShowTitlesAndPagesShowTheirSymbols() {
        open();
        String[] titles = context.getResources().getStringArray(R.array.string_screen_menu_list_emoticon);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.mTabLayout)).getChildAt(0);
        // The adapter has 29 pages. The number of tabs is checked against the title array, not
        // against this count.
        assertEquals(29, pager.getAdapter().getCount());
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }

        List<String> hearts = new HeartSymbols().getItems();
        // Using a title's index as the page index relies on tabs and pages lining up by position.
        RecyclerView grid = page(Arrays.asList(titles).indexOf("Hearts"));
        List<String> cells = shown(grid);
        assertFalse(cells.isEmpty());
        assertEquals(hearts.size(), grid.getAdapter().getItemCount());
        // Only the cells on screen are compared, so they must match the start of HeartSymbols'
        // list in the same order.
        assertEquals(hearts.subList(0, cells.size()), cells);

        // The last title names the last set.
        List<String> circles = new CircleSymbols().getItems();
        grid = page(titles.length - 1);
        assertEquals("Circles", titles[titles.length - 1]);
        assertEquals(circles.subList(0, shown(grid).size()), shown(grid));

        // The database page holds every symbol of every group, in random order.
        grid = page(1);
        List<String> all = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolls to each position in turn and collects the visible cells. The HashSet below
            // removes repeats picked up from screens that overlap.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            all.addAll(shown(grid));
        }
        assertEquals(new HashSet<>(Arrays.asList("☺", "☻", "ツ", "♥", "❤", "❣", "★", "☆", "✪")), new HashSet<>(all));
        // Nine items and nine distinct texts together mean each symbol appears exactly once.
        assertEquals(9, grid.getAdapter().getItemCount());
    }

    @Test
    public void tappedSymbolIsTypedAndMovesToTopOfRecent() {
        open();
        // Taps cells 1, 2 and 1. typed gets all three in tap order. The recent page keeps one copy
        // of each with the last tapped first, so it reads cell 1, then cell 2.
        RecyclerView grid = page(5);
        List<String> cells = shown(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(cells.get(1), cells.get(2), cells.get(1)), typed);

        assertEquals(Arrays.asList(cells.get(1), cells.get(2)), shown(page(0)));
        // A tap on the recent page types the symbol and leaves the order alone.
        page(0).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 of the recent page holds cell 2, so cell 2 is the fourth typed text.
        assertEquals(cells.get(2), typed.get(3));
        assertEquals(Arrays.asList(cells.get(1), cells.get(2)), shown(page(0)));
    }

    @Test
    public void recentIsSavedOnDismissAndOpensItsPage() {
        open();
        // No recent symbols: page 1, not the empty recent page.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView grid = page(7);
        String symbol = shown(grid).get(0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The keyboard button closes the popup, which the next line confirms.
        popup.getContentView().findViewById(R.id.mViewKeyBoard).performClick();
        assertFalse(popup.isShowing());

        // Clearing the singleton makes the next open load recent symbols from storage. Seeing the
        // tapped symbol on page 0 therefore shows it was written when the popup closed.
        ReflectionHelpers.setStaticField(RecentEmoticons.class, "instance", null);
        open();
        // The popup reopens on page 7, the page that was current when it closed.
        assertEquals(7, pager.getCurrentItem());
        assertEquals(Arrays.asList(symbol), shown(page(0)));
        popup.dismiss();

        // The popup was dismissed while on the recent page, which now has content, so the next
        // open starts on page 0.
        open();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void spaceAndRepeatingBackspaceReachKeyListener() {
        open();
        View space = popup.getContentView().findViewById(R.id.mViewSpace);
        View backspace = popup.getContentView().findViewById(R.id.mViewBackSpace);
        touch(space, MotionEvent.ACTION_DOWN);
        touch(space, MotionEvent.ACTION_UP);
        // A single down and up press of space reaches the space callback once.
        assertEquals(1, spaces);

        touch(backspace, MotionEvent.ACTION_DOWN);
        // Backspace fires on touch down and repeats while held: one more call within 1000 ms, then
        // two more in the next 100 ms. The first repeat therefore waits longer than the later
        // ones.
        assertEquals(1, backspaces);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, backspaces);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, backspaces);
        touch(backspace, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After release, no more backspace calls come, even after a further 1000 ms.
        assertEquals(4, backspaces);
        // Backspace touches never reach the space callback.
        assertEquals(1, spaces);
    }

    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Only the action matters to these checks. The event has down time and event time both
        // now, coordinates (0, 0) and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void backgroundFollowsSavedChoice() throws Exception {
        open();
        // With no saved choice, the content view has no background.
        assertNull(popup.getContentView().getBackground());

        File photo = new File(context.getCacheDir(), "background.png");
        SharedPrefs.saveString("SHARE_PRE_VALUE_BACKGROUND_FILE", photo.getAbsolutePath());
        // The choice -1 with a saved file path still gives no background while nothing exists at
        // that path.
        SharedPrefs.saveInt("SHARE_PRE_VALUE_BACKGROUND", -1);
        open();
        assertNull(popup.getContentView().getBackground());

        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Once a 4 by 4 PNG is written to that path, the next popup uses it as a
            // BitmapDrawable background.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open();
        assertTrue(popup.getContentView().getBackground() instanceof BitmapDrawable);

        // A built-in choice drops the old photo.
        SharedPrefs.saveInt("SHARE_PRE_VALUE_BACKGROUND", 3);
        open();
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from,
        // so choice 3 must load drawable hinh3.
        assertEquals(R.drawable.hinh3, shadowOf(popup.getContentView().getBackground()).getCreatedFromResId());
        assertFalse(photo.exists());
    }
}
