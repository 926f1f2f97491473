/*
 * A popup window that listens for page changes on a ViewPager and stores each newly selected page
 * index through the RecentFaceSmileys singleton. Dismissing it closes the window, destroys the ad
 * view if one has been set, and writes the recent emoticon list to storage.
 */
package app.emoticon;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

public class EmoticonPopup extends PopupWindow implements ViewPager.OnPageChangeListener, PopupHost {

	private RecentFaceSmileys recentSmileys;
	private Context context;
	private AdView adView;

	public EmoticonPopup(Context context) {
		super(context);
		this.context = context;
		this.recentSmileys = RecentFaceSmileys.getInstance(context);
	}

	@Override
	public void onPageSelected(int page) {
		recentSmileys.setRecentFace(page);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}
	
	@Override
	public void dismiss() {
		super.dismiss();
		if (adView != null)
			adView.destroy();

		// The save runs on every dismiss, so the in-memory list is persisted each time the popup
		// closes.
		RecentFaceSmileys.getInstance(context).saveRecent();
	}

}
