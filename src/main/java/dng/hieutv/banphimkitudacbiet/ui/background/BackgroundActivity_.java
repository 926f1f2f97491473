/*
 * Binds the background-picker screen's views and starts it through an intent builder, using the
 * AndroidAnnotations view-notification API. During onCreate it makes its own notifier current,
 * registers itself, then restores the previous notifier. Each setContentView call then notifies
 * that registry, so onViewChanged looks up the toolbar, the list and the camera button and calls
 * setupScreen. The order matters: the views exist only after setContentView, and the listener must
 * already be registered when it runs.
 */
package dng.hieutv.banphimkitudacbiet.ui.background;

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

public final class BackgroundActivity_ extends BackgroundBaseActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-activity registry that every setContentView override notifies; this activity is added to
     * it while it is the current notifier in onCreate.
     */
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void injectViews(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Fills the base class's package-private fields before setupScreen runs below; an id
        // missing from the layout leaves the field null.
        toolbar = provider.internalFindViewById(R.id.mToolbar);
        recyclerView = provider.internalFindViewById(R.id.mRecyclerView);
        View view = provider.internalFindViewById(R.id.mImgCamera);
        // The camera view may be absent, so the click handler is attached only when it is found; a
        // click shows an ad and then opens the home screen.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHomeWithAd();
                }
            });
        }
        setupScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so viewRegistry is
        // swapped in around injectViews and super.onCreate, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousViewRegistry = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewRegistry);
        // Inflating the layout goes through the overridden setContentView, which triggers
        // onViewChanged.
        setContentView(R.layout.activity_background);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewRegistry.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewRegistry.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewRegistry.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BackgroundActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, receives the result. Otherwise an Activity context starts for
            // result with the last options. Any other context starts the activity plainly and
            // drops requestCode.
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
