/*
 * Shows a full-screen message with a transparent window that closes only through its OK text view.
 * Tapping OK dismisses the dialog first and then notifies the OkListener given to the constructor,
 * if there is one.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import dng.hieutv.banphimkitudacbiet.R;

public class CongratulationsDialog extends Dialog {

    private OkListener listener;

    public CongratulationsDialog(Context context, OkListener listener) {
        super(context, R.style.FABDialogCongratulations);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_alert_congratulations);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A transparent window background leaves only the layout's own drawing visible over
            // the screen beneath.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back presses and outside taps cannot close it, so the OK tap is the path that both
        // closes the dialog and reaches the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        AppCompatTextView mTvOK = findViewById(R.id.mTvOK);
        mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onOk();
            }
        });
    }

    /**
     * Callback for the OK tap; a null listener is allowed and is simply skipped.
     */
    public interface OkListener {
        void onOk();
    }
}
