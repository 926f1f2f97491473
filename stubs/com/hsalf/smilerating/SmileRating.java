/*
 * Stand-in for com.hsalf.smilerating.SmileRating (not served): a plain row of five named choices,
 * from TERRIBLE (0) to GREAT (4). A tap selects a choice and reports it to the listener; choosing
 * in code (setSelectedSmile) reports nothing.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each choice is a plain TextView that shows the text given to setNameForSmile and turns orange
 * when selected, dark grey otherwise; no smiley faces are drawn or animated, unlike the library.
 */
public class SmileRating extends LinearLayout {
    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private final TextView[] smiles = new TextView[5];
    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < smiles.length; i++) {
            final int smile = i;
            smiles[i] = new TextView(context);
            smiles[i].setGravity(Gravity.CENTER);
            smiles[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselected = selected == smile;
                    setSelectedSmile(smile);
                    if (listener != null) {
                        listener.onSmileySelected(smile, reselected);
                    }
                }
            });
            addView(smiles[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setNameForSmile(int smile, int stringRes) {
        smiles[smile].setText(stringRes);
    }

    public void setSelectedSmile(int smile) {
        selected = smile;
        for (int i = 0; i < smiles.length; i++) {
            smiles[i].setTextColor(i == smile ? Color.rgb(0xE6, 0x51, 0x00) : Color.DKGRAY);
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }
}
