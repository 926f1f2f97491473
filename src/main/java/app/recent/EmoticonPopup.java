/*
 * Builds a bottom popup of symbol pages: a recent-symbols page first, then one page from a bundled
 * symbol database and one per non-empty built-in symbol set, shown in a ViewPager with a tab strip
 * and repeating backspace and space keys. A tap on any page goes to the public listener and then
 * to onEmoticonSelected, which moves the symbol to the top of the shared RecentEmoticons list. The
 * selected page is saved through RecentEmoticons as it changes and restored when the content is
 * built, and recents are saved on dismiss. registerLayoutListener measures the soft keyboard on
 * layout passes and resizes the popup to match.
 */
package app.recent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.search.symbols.ArrowSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.CardSuitSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.CrossSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.DecorativeSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.HeartSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.MathSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.MusicSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.SpecialCharSearchKeyboard;
import dng.hieutv.banphimkitudacbiet.search.symbols.StarSymbols;
import dng.hieutv.banphimkitudacbiet.search.symbols.SymbolList;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.BlockSymbols;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.BoxDrawingSymbols;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.CircleSymbols;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.LineSymbols;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.MathRelationSymbols;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.TechnicalSymbols;
import dng.hieutv.banphimkitudacbiet.ui.myapp.symbols.TriangleSymbols;
import app.prefs.SharedPrefs;
import app.symbol.BracketSymbols;
import app.symbol.CheckmarkSymbols;
import app.symbol.CurrencySymbols;
import app.symbol.DingbatSymbols;
import app.symbol.FractionSymbols;
import app.symbol.GreekSymbols;
import app.symbol.LetterVariants;
import app.symbol.MiscSymbols;
import app.symbol.PunctuationSymbols;
import app.symbol.WeatherSymbols;
import app.symbols.SymbolsDatabase;
import app.symbols.model.Subparent;
import app.symbols.model.SymbolEntry;
import app.util.FileUriUtils;

import java.io.File;
import java.io.IOException;
import android.database.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own page-change listener and as the EmoticonListener handed to every page.
 */
public class EmoticonPopup extends PopupWindow implements ViewPager.OnPageChangeListener, EmoticonListener {
	private View anchorView;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private Context context;
	private PagerAdapter pagerAdapter;
	private OnKeyActionListener keyListener;
	public EmoticonView.OnSymbolSelectedListener listener;
	/**
	 * Last measured keyboard height in pixels; stays 0 until a layout pass finds a gap above 100
	 * px.
	 */
	private int keyboardHeight = 0;
	/**
	 * When true, the next layout pass that detects a keyboard shows the popup and clears the flag.
	 */
	private Boolean showPending = false;
	private OnKeyboardListener keyboardListener;
	/**
	 * Holds the last detected state so onKeyboardShown fires only on a change from hidden to
	 * shown.
	 */
	private Boolean keyboardVisible = false;
	private RecentEmoticons recentEmoticons;

	/**
	 * Built-in backgrounds: saved setting n (1 to 10) selects index n-1, and index 4 is the
	 * fallback when a custom image fails to decode.
	 */
	private int[] backgrounds = new int[]{
			R.drawable.hinh1,
			R.drawable.hinh2,
			R.drawable.hinh3,
			R.drawable.hinh4,
			R.drawable.hinh5,
			R.drawable.hinh6,
			R.drawable.hinh7,
			R.drawable.hinh8,
			R.drawable.hinh9,
			R.drawable.hinh10
	};

	/**
	 * Content is built eagerly, so every page, the database read and the saved background are all
	 * set up during construction.
	 */
	public EmoticonPopup(View anchorView, Context context) {
		super(context);
		this.context = context;
		this.anchorView = anchorView;
		setContentView(createContentView());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// Width comes from the keyboard_height dimension and height is MATCH_PARENT;
		// registerLayoutListener later replaces both once a keyboard is measured.
		setSize((int) context.getResources().getDimension(R.dimen.keyboard_height), ViewGroup.LayoutParams.MATCH_PARENT);

	}

	/**
	 * Copies into a new list so the caller's list keeps its order, shuffles the copy and returns a
	 * view of its first size items; for example 5 items with size 3 gives 3 distinct random items,
	 * and a size above list.size() makes subList throw.
	 */
	private List<SymbolEntry> randomSublist(List<SymbolEntry> list, int size) {
		List<SymbolEntry> shuffled = new LinkedList<>(list);
		Collections.shuffle(shuffled);
		return shuffled.subList(0, size);
	}

	@SuppressLint("CutPasteId")
	private View createContentView() {
		// Order in this list is pager order; the recent page is added first, so getRecentView and
		// saved page 0 both refer to it.
		List<EmoticonView> views = new ArrayList<>();
		RecentEmoticonView recentEmoticonView = new RecentEmoticonView(context, 0, new ArrayList<Symbol>(), this, this);
		views.add(recentEmoticonView);

		// i 0 is the database page and 1 to 27 the built-in sets; each page gets spanType i+1, so
		// the recent page has 0, the database page 1 and the i=2 page 3, the three types
		// SymbolAdapter lays out one symbol per row.
		for (int i = 0; i < 26 + 2; i++) {
			EmoticonView view;
			if (i == 0) {
				List<Symbol> symbols = new ArrayList<>();
				SymbolsDatabase symbolsDatabase = new SymbolsDatabase(context);

				// Open failures are caught, and the queries below run only if the database opened.
				boolean opened = false;
				try {
					symbolsDatabase.prepareDatabase();
					try {
						symbolsDatabase.openDatabase();
						opened = true;
					} catch (SQLException e) {
					}
				} catch (IOException e) {
				}

				// If the database did not open these stay empty, and the page is still added with
				// no symbols.
				List<Subparent> subparents = new ArrayList<>();
				List<SymbolEntry> entries = new ArrayList<>();
				List<SymbolEntry> subSymbols = new ArrayList<>();

				if (opened)
					subparents.addAll(symbolsDatabase.getSubparents());
				for (Subparent item: subparents) {
					entries.addAll(symbolsDatabase.getSymbols(item.getValue()));
				}
				// takes every entry, in random order
				subSymbols.addAll(randomSublist(entries, entries.size()));
				// Close runs whether or not open succeeded; its SQLException is swallowed so page
				// building continues.
				try {
					symbolsDatabase.closeDatabase();
				} catch (SQLException e) {
				}
				// Each database entry becomes a Symbol built from its stored value.
				for (SymbolEntry item : subSymbols) {
					symbols.add(new Symbol(item.getValue()));
				}

				view = new EmoticonView(context, i + 1, symbols, this, this);
			} else {
				List<Symbol> symbols = new ArrayList<>();
				List<String> emoticons = new ArrayList<>();
				switch (i) {
					case 1:
						emoticons = new ArrayList<>(new DecorativeSymbols().getItems());
						break;
					case 2:
						emoticons = new ArrayList<>(new SpecialCharSearchKeyboard().getItems());
						break;
					case 3:
						emoticons = new ArrayList<>(new StarSymbols().getItems());
						break;
					case 4:
						emoticons = new ArrayList<>(new HeartSymbols().getItems());
						break;
					case 5:
						emoticons = new ArrayList<>(new CardSuitSymbols().getItems());
						break;
					case 6:
						emoticons = new ArrayList<>(new MusicSymbols().getItems());
						break;
					case 7:
						emoticons = new ArrayList<>(new ArrowSymbols().getItems());
						break;
					case 8:
						emoticons = new ArrayList<>(new SymbolList().getItems());
						break;
					case 9:
						emoticons = new ArrayList<>(new CrossSymbols().getItems());
						break;
					case 10:
						emoticons = new ArrayList<>(new MathSymbols().getItems());
						break;
					case 11:
						emoticons = new ArrayList<>(new CurrencySymbols().getItems());
						break;
					case 12:
						emoticons = new ArrayList<>(new LetterVariants().getItems());
						break;
					case 13:
						emoticons = new ArrayList<>(new DingbatSymbols().getItems());
						break;
					case 14:
						emoticons = new ArrayList<>(new BracketSymbols().getItems());
						break;
					case 15:
						emoticons = new ArrayList<>(new WeatherSymbols().getItems());
						break;
					case 16:
						emoticons = new ArrayList<>(new CheckmarkSymbols().getItems());
						break;
					case 17:
						emoticons = new ArrayList<>(new MiscSymbols().getItems());
						break;
					case 18:
						emoticons = new ArrayList<>(new GreekSymbols().getItems());
						break;
					case 19:
						emoticons = new ArrayList<>(new PunctuationSymbols().getItems());
						break;
					case 20:
						emoticons = new ArrayList<>(new FractionSymbols().getItems());
						break;
					case 21:
						emoticons = new ArrayList<>(new MathRelationSymbols().getItems());
						break;
					case 22:
						emoticons = new ArrayList<>(new TechnicalSymbols().getItems());
						break;
					case 23:
						emoticons = new ArrayList<>(new BlockSymbols().getItems());
						break;
					case 24:
						emoticons = new ArrayList<>(new TriangleSymbols().getItems());
						break;
					case 25:
						emoticons = new ArrayList<>(new LineSymbols().getItems());
						break;
					case 26:
						emoticons = new ArrayList<>(new BoxDrawingSymbols().getItems());
						break;
					case 27:
						emoticons = new ArrayList<>(new CircleSymbols().getItems());
						break;
				}

				// An empty set adds no page, so every later page moves down one pager position.
				if (emoticons.isEmpty()) {
					continue;
				}
				for (String item : emoticons) {
					symbols.add(new Symbol(item));
				}

				view = new EmoticonView(context, i + 1, symbols, this, this);
			}
			views.add(view);
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the popup window hosts it through setContentView.
		View contentView = inflater.inflate(R.layout.view_popup, null, false);

		// saved background: 0 = none, -1 = custom image file, otherwise a built-in image (1-based)
		int stateUse = SharedPrefs.getInt("SHARE_PRE_VALUE_BACKGROUND");
		String fileUri = SharedPrefs.getString("SHARE_PRE_VALUE_BACKGROUND_FILE");
		File file = new File(fileUri);

		// With 0 nothing is set here, so the background from view_popup stays.
		if (stateUse != 0) {
			if (stateUse == -1) {
				// A missing custom file sets nothing, leaving the layout background.
				if (file.exists()) {
					Drawable d = Drawable.createFromPath(file.getAbsolutePath());
					if (d != null) {
						contentView.setBackground(d);
					} else {
						contentView.setBackgroundResource(backgrounds[4]);
					}
				}
			} else {

				// Choosing a built-in image deletes any leftover custom image file.
				if (file.exists()) {
					FileUriUtils.deleteFile(file.getAbsolutePath());
				}

				int statePosition = SharedPrefs.getInt("SHARE_PRE_VALUE_BACKGROUND");
				// Setting 3, for example, picks backgrounds[2]; values outside 1 to 10 throw
				// ArrayIndexOutOfBoundsException.
				int res = backgrounds[statePosition - 1];
				contentView.setBackgroundResource(res);
			}
		}


		viewPager = contentView.findViewById(R.id.mViewPager);
		tabStrip = contentView.findViewById(R.id.mTabLayout);
		viewPager.addOnPageChangeListener(this);
		// The adapter is attached before the tab strip, which builds its tabs from the adapter's
		// page titles.
		pagerAdapter = new EmoticonPagerAdapter(context, views);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);

		// Fires once on touch down, then again every 50 ms after a 1000 ms hold, until release.
		contentView.findViewById(R.id.mViewBackSpace).setOnTouchListener(new RepeatTouchListener(1000, 50, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (keyListener != null) {
					keyListener.onBackspaceTouched(view);
				}
			}
		}));
		// Goes through the overridden dismiss, so recents are saved as well.
		contentView.findViewById(R.id.mViewKeyBoard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		contentView.findViewById(R.id.mViewSpace).setOnTouchListener(new RepeatTouchListener(1000, 50, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (keyListener != null) {
					keyListener.onSpaceTouched(view);
				}
			}
		}));

		// Assigned before the saved page is restored, because onPageSelected writes through it and
		// the page-change listener is already attached.
		recentEmoticons = RecentEmoticons.getInstance(contentView.getContext());

		// A saved recent page with no recents would open on an empty grid, so page 1 is used
		// instead.
		int recentPage = recentEmoticons.getRecentPage();
		if (recentPage == 0 && recentEmoticons.size() == 0) {
			recentPage = 1;
		}
		// The pager already starts on page 0, so only onPageSelected runs; it stores 0 again as the recent
		// page.
		if (recentPage == 0) {
			onPageSelected(recentPage);
		} else {
			// Jumps straight to the saved page without a scroll animation.
			viewPager.setCurrentItem(recentPage, false);
		}

		return contentView;
	}

	/**
	 * API 17 and up read the display's full pixel height; older versions fall back to the root
	 * view height.
	 */
	private int getScreenHeight() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
					.getMetrics(metrics);
			return metrics.heightPixels;
		}
		return anchorView.getRootView().getHeight();
	}

	public void registerLayoutListener() {
		// Each call adds another listener and none is removed here.
		anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				anchorView.getWindowVisibleDisplayFrame(r);
				int screenHeight = getScreenHeight();
				// Screen height minus visible frame height, less the status bar when the platform
				// defines its height, is taken as the keyboard; e.g. screen 1920, frame 0 to 1100,
				// status bar 63 gives 1920-1100-63 = 757, above 100, so the popup becomes full
				// width by 757 px.
				int heightDifference = screenHeight - (r.bottom - r.top);
				int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
						"android");
				if (resourceId > 0) {
					heightDifference -= context.getResources().getDimensionPixelSize(resourceId);
				}
				// Gaps of 100 px or less count as no keyboard.
				if (heightDifference > 100) {
					keyboardHeight = heightDifference;

					setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
					if (!keyboardVisible && keyboardListener != null) {
						keyboardListener.onKeyboardShown(keyboardHeight);
					}
					keyboardVisible = true;
					if (showPending) {
						show();
						showPending = false;
					}
				} else {
					keyboardVisible = false;
					// Called on every layout pass without a keyboard, not only when it first
					// hides.
					if (keyboardListener != null) {
						keyboardListener.onKeyboardHidden();
					}
				}
			}
		});
	}

	/**
	 * Required by OnPageChangeListener; only page selection is acted on.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Width first, then height.
	 */
	public void setSize(int w, int h) {
		setWidth(w);
		setHeight(h);
	}

	/**
	 * Every page is built with this popup as its EmoticonListener, so a tap on any page updates
	 * the recent page, which sits at adapter index 0.
	 */
	@Override
	public void onEmoticonSelected(Context context, Symbol symbol) {
		RecentEmoticonView recentView = ((EmoticonPagerAdapter) viewPager.getAdapter()).getRecentView();
		recentView.onEmoticonSelected(context, symbol);
	}

	/**
	 * Each page reads this field at tap time, so a listener set after construction still receives
	 * taps.
	 */
	public void setListener(EmoticonView.OnSymbolSelectedListener listener) {
		this.listener = listener;
	}

	public void setKeyListener(OnKeyActionListener keyListener) {
		this.keyListener = keyListener;
	}

	public void setKeyboardListener(OnKeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	/**
	 * Shows at the bottom of the anchor view's window with no offset.
	 */
	public void show() {
		showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Stores the page so the next popup built reopens on it.
	 */
	@Override
	public void onPageSelected(int position) {
		recentEmoticons.setRecentPage(position);
	}

	/**
	 * Recents are saved after closing, whether dismissed by the keyboard button or by the caller.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		RecentEmoticons.getInstance(context).saveRecent();
	}

	/**
	 * Emoticon pager adapter
	 */
	private static class EmoticonPagerAdapter extends PagerAdapter {
		private String[] titles;
		private List<EmoticonView> pages;

		/**
		 * Page views are built up front and kept; the adapter only attaches and detaches them.
		 */
		public EmoticonPagerAdapter(Context context, List<EmoticonView> pages) {
			this.titles = context.getResources().getStringArray(R.array.string_screen_menu_list_emoticon);
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from a string array indexed by pager position, which needs an entry for
			// every page.
			return titles == null ? "" : titles[position];
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page's root view is its own key, so identity comparison is enough.
			return object == view;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the existing page view, so a page destroyed and recreated shows the same grid
			// and adapter.
			View view = pages.get(position).view;
			container.addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			container.removeView((View) view);
		}

		/**
		 * Returns the first recent page, or null if none was added; createContentView always adds
		 * one first.
		 */
		public RecentEmoticonView getRecentView() {
			for (EmoticonView view : pages) {
				if (view instanceof RecentEmoticonView) {
					return (RecentEmoticonView) view;
				}
			}
			return null;
		}
	}

	/**
	 * Listener for repeat action
	 */
	public static class RepeatTouchListener implements View.OnTouchListener {
		/**
		 * Bound to the looper of the thread that constructs the listener; the touched view serves
		 * as the token for its posts.
		 */
		private Handler handler = new Handler();
		private int initialDelay;
		private final int repeatInterval;
		private final View.OnClickListener callback;
		private View touchedView;

		/**
		 * Reschedules itself before firing, so it repeats every repeatInterval until the token's
		 * posts are removed; a null touchedView means the touch has ended.
		 */
		private Runnable repeatRunnable = new Runnable() {
			public void run() {
				if (touchedView == null) {
					return;
				}
				// Clears other posts for this token so at most one repeat is pending.
				handler.removeCallbacksAndMessages(touchedView);
				handler.postAtTime(this, touchedView, SystemClock.uptimeMillis() + repeatInterval);
				callback.onClick(touchedView);
			}
		};


		/**
		 * Throws IllegalArgumentException for a null callback or a negative delay or interval.
		 */
		public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener callback) {
			if (callback == null) {
				throw new IllegalArgumentException("null runnable");
			}
			if (initialDelay < 0 || repeatInterval < 0) {
				throw new IllegalArgumentException("negative interval");
			}
			this.initialDelay = initialDelay;
			this.repeatInterval = repeatInterval;
			this.callback = callback;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				// With 1000 and 50, a press held for 1120 ms fires at 0, 1000, 1050 and 1100 ms,
				// four calls.
				case MotionEvent.ACTION_DOWN:
					touchedView = v;
					// Cancels a repeat left from an earlier touch before scheduling the new one.
					handler.removeCallbacks(repeatRunnable);
					handler.postAtTime(repeatRunnable, touchedView, SystemClock.uptimeMillis() + initialDelay);
					callback.onClick(v);
					return true;
				// End of touch cancels pending repeats and clears the view so a run that still
				// arrives exits at once.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					handler.removeCallbacksAndMessages(touchedView);
					touchedView = null;
					return true;
			}
			// Other actions, such as moves, are not consumed.
			return false;
		}
	}

	/**
	 * on key event listener.
	 */
	public interface OnKeyActionListener {
		/**
		 * On space touched key event
		 */
		void onSpaceTouched(View view);

		/**
		 * On back space touched key event
		 */
		void onBackspaceTouched(View view);
	}

	/**
	 * Listener for keyboard show/hide events.
	 */
	public interface OnKeyboardListener {
		/**
		 * Called on keyboard shown event.
		 *
		 * @param height keyboard height
		 */
		void onKeyboardShown(int height);

		/**
		 * Called on keyboard hidden event.
		 */
		void onKeyboardHidden();
	}
}
