/*
 * A full-screen dialog that shows the ad layout with its indeterminate progress bar tinted in the
 * app's progress color; it has no buttons or listener, so callers only show and dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import dng.hieutv.banphimkitudacbiet.R;

public class AdDialog extends Dialog {

    public AdDialog(Context context) {
        super(context, R.style.FABDialogCongratulations);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_ad);
        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ProgressBar mProgressBar = findViewById(R.id.mProgressBar);
        // MULTIPLY blends the color into the existing drawable's pixels instead of replacing the
        // spinner graphic.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(),R.color.color_processBar), PorterDuff.Mode.MULTIPLY);
    }
}
