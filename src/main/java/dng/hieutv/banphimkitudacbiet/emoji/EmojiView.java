/*
 * Builds its layout once in the constructor from the categories held by EmojiRegistry. Each
 * category gets a tab that moves the ViewPager to that category's index, and a page whose GridView
 * is created when the pager asks for it and lists the category's emojis through EmojiAdapter.
 * Handlers arrive afterwards through the three setters and are looked up only when a key or cell
 * is touched, so they must be set before the panel is used.
 */
package dng.hieutv.banphimkitudacbiet.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.EmojiPickListener;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.EmojiSelectListener;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.RepeatTouchListener;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.ViewAction;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.ViewConsumer;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.ViewHandler;

/**
 * The keyboard's emoji panel: one page per registered category with its icon as the tab, and a
 * bottom row with ABC, space and backspace.
 */
public class EmojiView extends FrameLayout {
    /**
     * Both constants configure the RepeatTouchListener set on the backspace key.
     */
    private static final long BACKSPACE_DELAY = 500;
    private static final long BACKSPACE_INTERVAL = 50;

    private final ViewPager pager;
    private final LinearLayout tabs;
    private EmojiClickListener clickListener;
    private EmojiSelectListener selectListener;
    private EmojiPickListener pickListener;
    private ViewAction backspaceAction;
    private ViewConsumer onShowKeyboardAbc;
    private ViewHandler onSpaceClick;

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_emoji, this, true);
        pager = findViewById(R.id.mEmojiPager);
        tabs = findViewById(R.id.mEmojiTabs);

        // Read only once here, so EmojiRegistry.register must run before any EmojiView is built;
        // categories registered later are not picked up by panels that already exist.
        final CategoryProvider[] categories = EmojiRegistry.getCategories();
        for (int i = 0; i < categories.length; i++) {
            // Tab i moves the pager to page i, so tab order matches page order; for example, the
            // third tab shows page 2.
            final int page = i;
            ImageView tab = (ImageView) inflater.inflate(R.layout.item_emoji_tab, tabs, false);
            tab.setImageResource(categories[i].getIcon());
            tab.setContentDescription(context.getString(categories[i].getTitleRes()));
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab);
        }
        // Pages are built when the pager asks for them and removed in destroyItem. Each page is
        // its own grid view, so isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return categories.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView grid = (GridView) inflater.inflate(R.layout.view_emoji_page, container, false);
                grid.setAdapter(new EmojiAdapter(categories[position].getEmojis()));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        // These handlers are read at touch time, so their setters may run after construction but
        // must run before the keys are used.
        findViewById(R.id.mEmojiAbc).setOnClickListener(v -> onShowKeyboardAbc.accept(v));
        findViewById(R.id.mEmojiSpace).setOnClickListener(v -> onSpaceClick.handle(v));
        findViewById(R.id.mEmojiBackspace).setOnTouchListener(
                new RepeatTouchListener(BACKSPACE_DELAY, BACKSPACE_INTERVAL, v -> backspaceAction.apply(v)));
    }

    /**
     * All four are used by the cells and the backspace key; a tap calls both clickListener and
     * selectListener.
     */
    public void setListeners(EmojiClickListener clickListener, EmojiSelectListener selectListener,
                             EmojiPickListener pickListener, ViewAction backspaceAction) {
        this.clickListener = clickListener;
        this.selectListener = selectListener;
        this.pickListener = pickListener;
        this.backspaceAction = backspaceAction;
    }

    public void setOnShowKeyboardAbc(ViewConsumer onShowKeyboardAbc) {
        this.onShowKeyboardAbc = onShowKeyboardAbc;
    }

    public void setOnEmojiSpaceClickListener(ViewHandler onSpaceClick) {
        this.onSpaceClick = onSpaceClick;
    }

    /**
     * GONE also frees the panel's space in the layout, unlike INVISIBLE.
     */
    public void hide() {
        setVisibility(GONE);
    }

    private final class EmojiAdapter extends ArrayAdapter<Emoji> {
        EmojiAdapter(Emoji[] emojis) {
            super(EmojiView.this.getContext(), 0, emojis);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycled cells keep the listeners from when they were made. Those listeners read the
            // emoji from the view itself, so the setEmoji call below is enough to retarget them.
            EmojiImageView cell = (EmojiImageView) convertView;
            if (cell == null) {
                cell = (EmojiImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_emoji, parent, false);
                cell.setOnClickListener(v -> {
                    EmojiImageView view = (EmojiImageView) v;
                    // The click listener runs before the select listener, and both get the same
                    // view and emoji.
                    clickListener.onEmojiClick(view, view.getEmoji());
                    selectListener.onEmojiSelected(view, view.getEmoji());
                });
                cell.setOnLongClickListener(v -> {
                    EmojiImageView view = (EmojiImageView) v;
                    pickListener.onEmojiPicked(view, view.getEmoji());
                    // Returning true consumes the long press, so the tap handlers do not also run.
                    return true;
                });
            }
            cell.setEmoji(getItem(position));
            return cell;
        }
    }
}
