/*
 * Modal loading dialog with its own theme. BaseActivity creates it, makes it non-cancelable, and
 * shows and cancels it through its loading helpers.
 */
package dng.hieutv.banphimkitudacbiet.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dng.hieutv.banphimkitudacbiet.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme_Loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after setContentView. The layout must contain mTvLoad and
        // mProgressBar for the calls below to work.
        setContentView(R.layout.view_dialog_loading);

        TextView tvLoad = findViewById(R.id.mTvLoad);
        // The message is set in code from a string resource, replacing whatever text the layout
        // holds.
        tvLoad.setText(getContext().getString(R.string.string_create_waiting));

        ProgressBar progressBar = findViewById(R.id.mProgressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }
}
