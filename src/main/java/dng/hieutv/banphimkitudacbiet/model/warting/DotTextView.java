package dng.hieutv.banphimkitudacbiet.model.warting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/*
 * The splash screen's "running" text view, shown under the loading text until the progress ends.
 */
public class DotTextView extends AppCompatTextView {

    public DotTextView(Context context) {
        super(context);
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
