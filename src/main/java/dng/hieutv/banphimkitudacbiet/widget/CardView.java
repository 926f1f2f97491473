/*
 * Card view whose background is set to the cardview_light_background color in every constructor.
 */
package dng.hieutv.banphimkitudacbiet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import dng.hieutv.banphimkitudacbiet.R;

public class CardView extends androidx.cardview.widget.CardView {

    public CardView(Context context) {
        super(context);
        initBackground();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    private void initBackground() {
        // Runs after the superclass constructor has read any XML attributes, so a card background
        // color set in layout XML is replaced by this one.
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
    }

}
