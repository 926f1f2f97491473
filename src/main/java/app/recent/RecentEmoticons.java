/*
 * A process-wide list of recent Symbol entries, built once via getInstance and loaded from the
 * "emoticon" preferences file. moveToTop puts a symbol at the front and drops its earlier
 * position. saveRecent stores the list joined by "emo", and getRecentPage and setRecentPage keep a
 * page index alongside it in the same file.
 */
package app.recent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class RecentEmoticons extends ArrayList<Symbol> {

	private static final String TAG = RecentEmoticons.class.getSimpleName();
	private static final Object LOCK = new Object();
	
	private static RecentEmoticons instance = null;
	
	public static RecentEmoticons getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new RecentEmoticons(context);
				}
			}
		}
		return instance;
	}
	
	private Context context;
	private RecentEmoticons(Context context) {
		super();
		// Holding the application context means the singleton does not keep alive the component
		// that first requested it.
		this.context = context.getApplicationContext();
		loadRecent();
	}
	
	private SharedPreferences getPreferences() {
		return context.getSharedPreferences("emoticon", Context.MODE_PRIVATE);
	}
	
	private void loadRecent() {
		String recent = getPreferences().getString("recent_emoticon", "");

		// saveRecent joins the symbols with the string "emo": split on that string, not on the letters e, m, o.
		for (String token : recent.split("emo")) {
			if (token.isEmpty())
				continue;
			try {
				Symbol e = new Symbol(token);
				this.add(e);
			} catch (NumberFormatException e) {
			}
		}
	}
	
	@Override
	public void add(int index, Symbol object) {
		super.add(index, object);
	}
	
	@Override
	public boolean add(Symbol object) {
		return super.add(object);
	}

	/**
	 * For example, [A, B, C] with C gives [C, A, B], and a new D gives [D, A, B, C]. Membership
	 * uses Symbol.equals, and only the first equal entry is removed. Nothing here trims the list's
	 * length.
	 */
	public void moveToTop(Symbol e) {
		if (contains(e))
			super.remove(e);
		this.add(0, e);
	}
	
	public int getRecentPage() {
		// Returns 0 until setRecentPage has stored a value.
		return getPreferences().getInt("recent_page", 0);
	}
	
	@SuppressLint("ApplySharedPref")
	public void saveRecent() {
		StringBuilder sb = new StringBuilder();
		int size = size();
		for (int i = 0; i < size; i++) {
			sb.append(get(i).getContent());
			if (i < size - 1) {
				sb.append("emo");
			}
		}
		// For example, [A, B] is stored as "AemoB". An empty list stores the empty string, which
		// loadRecent reads back as no entries.
		getPreferences().edit().putString("recent_emoticon", sb.toString()).commit();
	}
	
	@SuppressLint("ApplySharedPref")
	public void setRecentPage(int page) {
		getPreferences().edit().putInt("recent_page", page).commit();
	}
	
	@Override
	public boolean remove(Object object) {
		return super.remove(object);
	}
	
}
