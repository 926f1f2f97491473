/*
 * Shows a centered, full-width dialog for enabling the keyboard, with a key preview switch, an
 * enable area and gallery, camera and cancel actions. Most interactions end in a PickListener
 * callback. The three text views go through onClick, which dismisses before calling back, while
 * the enable area and a user-made switch change call onGallery without dismissing. A touched flag,
 * set by the switch's touch listener and cleared by its check listener, separates user toggles
 * from programmatic ones such as the reset in dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import dng.hieutv.banphimkitudacbiet.R;

public class KeyboardDialog extends Dialog implements View.OnClickListener {

    private PickListener listener;
    private SwitchCompat keyPreview;
    /**
     * Set by a touch on the switch and cleared by the next check change that follows it.
     */
    private Boolean touched = false;

    public interface PickListener {
        void onGallery();

        void onCamera();
    }

    public KeyboardDialog(Context context, int themeResId, PickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Resets the preview switch so the dialog reopens unchecked; the check listener forwards
        // this change only if a touch set the flag beforehand.
        if (keyPreview != null)
            keyPreview.setChecked(false);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each action dismisses first, so the dialog is gone before the listener reacts; cancel
        // only dismisses.
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvOpenCamera:
                dismiss();
                if (listener != null)
                    listener.onCamera();
                break;
            case R.id.mTvOpenGallery: {
                dismiss();
                if (listener != null)
                    listener.onGallery();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_enable_keyboard);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the theme's other window settings while only width,
        // height and gravity change.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.ThanksDialogAnimation);
        TextView mTvOpenGallery = findViewById(R.id.mTvOpenGallery);
        TextView mTvOpenCamera = findViewById(R.id.mTvOpenCamera);
        TextView mTvCancel = findViewById(R.id.mTvCancel);
        keyPreview = findViewById(R.id.mSwitchCompatKeyPreview);
        RelativeLayout mViewEnable = findViewById(R.id.mViewEnable);
        mViewEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onGallery();
            }
        });
        keyPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched = true;
                // Returning false leaves the touch unconsumed, so the switch still toggles
                // normally.
                return false;
            }
        });
        keyPreview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only react to changes made by the user's touch
                if (touched) {
                    touched = false;
                    if (listener != null)
                        listener.onGallery();
                }
            }
        });
        mTvOpenGallery.setOnClickListener(this);
        mTvOpenCamera.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }
}
