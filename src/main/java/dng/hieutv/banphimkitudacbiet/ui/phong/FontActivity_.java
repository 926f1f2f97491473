/*
 * Binds the font picker screen's views and lets callers start it. During onCreate it makes its own
 * OnViewChangedNotifier current so init registers this activity on it, then restores the previous
 * notifier and sets the activity_font layout. Each setContentView overload notifies that notifier,
 * which runs onViewChanged to look up the toolbar and recycler view and call setupScreen. The
 * nested builder wraps an intent for this class and picks how to launch it for a result.
 */
package dng.hieutv.banphimkitudacbiet.ui.phong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import dng.hieutv.banphimkitudacbiet.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FontActivity_ extends FontPickerActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate; its notifyViewChanged call is what reaches
     * onViewChanged.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    public static FontActivity_.FontActivityBuilder builder(Context context) {
        return new FontActivity_.FontActivityBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields stay null until a content view is set, and findViewById returns null for an
        // id the layout lacks.
        toolbar = hasViews.internalFindViewById(R.id.mToolbar);
        recyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        setupScreen();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's notifier while the superclass is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(delegate);
        // Must run while delegate is the current notifier, otherwise registerOnViewChangedListener
        // would attach this activity to whichever notifier was current before.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView notifies delegate,
        // so views are bound and setupScreen runs here, not during super.onCreate.
        setContentView(R.layout.activity_font);
    }

    public static class FontActivityBuilder
            extends ActivityIntentBuilder<FontActivity_.FontActivityBuilder> {

        private Fragment fragment;

        public FontActivityBuilder(Context context) {
            super(context, FontActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment launches first; otherwise an Activity context starts it for a result
            // with the stored options, and any other context gets a plain start in which the
            // request code is not used.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
