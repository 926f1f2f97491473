/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (not served by a Maven registry): a plain view
 * that the layouts can hold and the code can show or hide.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
