/*
 * A process-wide list of recently used emoticons, created once through getInstance and filled from
 * SharedPreferences when it is built. saveRecent stores the list as one string with entries joined
 * by "emo", and loadRecent splits that string apart again. setRecentFace records a page number in
 * the same preferences file. Changes stay in memory until saveRecent is called.
 */
package app.emoticon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class RecentFaceSmileys extends ArrayList<Emoticon> {

	private static final String TAG = RecentFaceSmileys.class.getSimpleName();
	private static final Object LOCK = new Object();
	
	private static RecentFaceSmileys instance = null;
	
	/**
	 * The instance is created under LOCK with a second null check. Only the context from the first
	 * caller is used; contexts passed in later calls are ignored.
	 */
	public static RecentFaceSmileys getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new RecentFaceSmileys(context);
				}
			}
		}
		return instance;
	}
	
	private Context context;
	private RecentFaceSmileys(Context context) {
		super();
		// Only the application context is kept, so the singleton does not hold on to the Activity
		// or popup that created it.
		this.context = context.getApplicationContext();
		loadRecent();
	}
	
	private SharedPreferences getPreferences() {
		return context.getSharedPreferences("emo_face_smiley", Context.MODE_PRIVATE);
	}

	
	private void loadRecent() {
		String recent = getPreferences().getString("recent_emo_face_smiley", "");

		// saveRecent joins the emoticons with the string "emo".
		for (String token : recent.split("emo")) {
			if (token.isEmpty())
				continue;
			try {
				Emoticon e = new Emoticon(token);
				this.add(e);
			} catch (NumberFormatException e) {
			}
		}
	}
	
	@Override
	public void add(int index, Emoticon object) {
		super.add(index, object);
	}
	
	@Override
	public boolean add(Emoticon object) {
		return super.add(object);
	}

	@SuppressLint("ApplySharedPref")
	public void saveRecent() {
		StringBuilder sb = new StringBuilder();
		int size = size();
		for (int i = 0; i < size; i++) {
			sb.append(get(i).getText());
			if (i < size - 1) {
				sb.append("emo");
			}
		}
		getPreferences().edit().putString("recent_emo_face_smiley", sb.toString()).commit();
	}
	
	@SuppressLint("ApplySharedPref")
	public void setRecentFace(int page) {
		// This key is written here, but nothing in this class reads it back.
		getPreferences().edit().putInt("recent_face_smiley", page).commit();
	}
	
	@Override
	public boolean remove(Object object) {
		return super.remove(object);
	}
	
}
