/*
 * Concrete screen for the other-apps list: it binds the toolbar and recycler view fields declared
 * in OtherAppBaseActivity through an OnViewChangedNotifier, then calls setupScreen. onCreate installs
 * this instance's notifier only around super.onCreate, registering the activity as its listener.
 * It then restores the previous notifier and sets the activity_other layout, and that
 * setContentView override fires the binding. The nested IntentBuilder builds intents that target
 * this class and starts them from a fragment, an activity or a plain context.
 */
package dng.hieutv.banphimkitudacbiet.ui.khac;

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

public final class OtherAppActivity_
    extends OtherAppBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance owns its notifier, and every setContentView overload fires it, so the bound
     * fields always follow the current content.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Callers use this to get a builder whose intent already targets this class.
     */
    public static OtherAppActivity_.IntentBuilder intent(Context context) {
        return new OtherAppActivity_.IntentBuilder(context);
    }

    /**
     * The saved state is ignored; the only work is registering this activity with whichever
     * notifier is current, which onCreate arranges to be this instance's injector.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both fields must be set before setupScreen runs because the base class uses them there;
        // the assignments fail if the layout gives these ids other view types.
        this.toolbar = finder.internalFindViewById(R.id.mToolbar);
        this.recyclerView = finder.internalFindViewById(R.id.mRecyclerView);
        setupScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init land on it;
        // the previous notifier goes back after super.onCreate so other instances keep theirs.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The notifier has already been restored, but the override below calls injector directly,
        // so binding and setupScreen happen on this call.
        setContentView(R.layout.activity_other);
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
        extends ActivityIntentBuilder<OtherAppActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OtherAppActivity_.class);
        }

        /**
         * A set fragment takes precedence; otherwise an Activity context gets a result-tracked
         * launch with lastOptions, and any other context gets a plain start in which requestCode
         * is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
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
