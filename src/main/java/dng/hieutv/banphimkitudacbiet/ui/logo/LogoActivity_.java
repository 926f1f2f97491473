/*
 * Concrete splash screen: binds the version text, progress bar, loading text and running-dots view
 * through an OnViewChangedNotifier, then immediately calls startLoading from the base class. onCreate
 * installs this instance's notifier only around super.onCreate so the registration targets it,
 * then restores the previous notifier. It then sets the activity_splash layout, whose
 * setContentView override fires the binding. Because binding triggers startLoading, any later
 * setContentView call would rebind the views and start another loading run. IntentBuilder builds
 * intents to this class and launches them from a fragment, an activity or a plain context.
 */
package dng.hieutv.banphimkitudacbiet.ui.logo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import dng.hieutv.banphimkitudacbiet.R;

public final class LogoActivity_
    extends LogoBaseActivity
    implements HasViews, OnViewChangedListener {


    /**
     * Each instance owns its notifier; every setContentView overload notifies it, so the fields,
     * and the start of loading, follow the current content.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * The bundle is unused; registration goes to whichever notifier is current, which during
     * onCreate is this instance's injector.
     */
    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All four fields must be assigned before startLoading, which dereferences them without
        // null checks.
        this.versionText = finder.internalFindViewById(R.id.mTvVersion);
        this.progressBar = finder.internalFindViewById(R.id.mHeaderProgress);
        this.loadText = finder.internalFindViewById(R.id.mTvLoad);
        this.runText = finder.internalFindViewById(R.id.mTvRun);
        startLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Notifiers are swapped only for the duration of super.onCreate so the registration
        // targets this instance, and the old notifier is put back afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the splash layout binds the views and starts the progress run through
        // onViewChanged.
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LogoActivity_.class);
        }

        /**
         * A set fragment takes precedence; otherwise an Activity context gets a result-tracked
         * launch with lastOptions, and any other context gets a plain start that ignores
         * requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
