package app.emoticon;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

public class EmoticonPopup extends PopupWindow implements ViewPager.j_2, PopupHost {

	private RecentFaceSmileys recentSmileys;
	private Context context;
	private AdView adView;
	@Override
	public void b(int page) {
		recentSmileys.setRecentFace(page);
	}

	@Override
	public void a(int value) {}

	@Override
	public void a(int position, float offset, int offsetPixels) {}
	
	@Override
	public void dismiss() {
		super.dismiss();
		if (adView != null)
			adView.a();

		RecentFaceSmileys.getInstance(context).saveRecent();
	}

}
