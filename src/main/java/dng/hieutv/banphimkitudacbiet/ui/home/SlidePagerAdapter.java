/*
 * Feeds a ViewPager with one inflated banner per Slide, shows the Slide's getId value as a
 * drawable and reports taps to an optional listener. Each page's key object is the inflated view
 * itself, which isViewFromObject matches by identity and destroyItem removes from the container.
 */
package dng.hieutv.banphimkitudacbiet.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.model.Slide;

import java.util.List;

public class SlidePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private OnSlideClickListener clickListener;
    private List<Slide> slides;

    public interface OnSlideClickListener{
        void onSlideClick(Slide slide);
    }

    public SlidePagerAdapter(Context context, List<Slide> slides, OnSlideClickListener listener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.slides = slides;
        clickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for an item.
        return (slides == null) ? 0 : slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because instantiateItem must add the view itself, done below with
        // addView.
        View itemView = inflater.inflate(R.layout.item_home_slide, container, false);

        ImageView imageView = itemView.findViewById(R.id.img_banner);
        // getId must be a drawable resource id, since it goes straight to setImageResource.
        imageView.setImageResource(slides.get(position).getId());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The slide is fetched at click time, so it reflects the list's current
                    // element at that position.
                    clickListener.onSlideClick(slides.get(position));
                }
            }
        });

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires item_home_slide's root view to be a RelativeLayout; any other root
        // throws ClassCastException.
        container.removeView((RelativeLayout) object);
    }
}
