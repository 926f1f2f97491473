/*
 * Binds the settings screen's views and click actions and lets callers start it. onCreate makes
 * its own OnViewChangedNotifier current while init registers this activity and the superclass is
 * created, then restores the previous one and sets the activity_setting layout. Each
 * setContentView overload notifies that notifier, which runs onViewChanged: it fills the toolbar
 * and nestedScrollView fields, attaches the share, other-apps, rate and join-group actions to
 * their views, and calls setupScreen. The nested builder wraps an intent for this class and picks
 * how to launch it for a result.
 */
package dng.hieutv.banphimkitudacbiet.ui.setting;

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

public final class SettingActivity_ extends SettingActivityBase implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration during onCreate; in the shown code, notifyViewChanged
     * on it is the route from setContentView to onViewChanged.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    public static SettingActivity_.SettingActivityBuilder builder(Context context) {
        return new SettingActivity_.SettingActivityBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids absent from the current layout, so these fields can be
        // null.
        toolbar = hasViews.internalFindViewById(R.id.mToolbar);
        nestedScrollView = hasViews.internalFindViewById(R.id.mNestedScrollView);
        View view_share = hasViews.internalFindViewById(R.id.mViewShare);
        View view_other = hasViews.internalFindViewById(R.id.mViewOtherApp);
        View view_rate = hasViews.internalFindViewById(R.id.mViewRate);
        View view_join_group = hasViews.internalFindViewById(R.id.mViewJoinGroup);
        // Each action view is optional: a layout without that id simply gets no click handler for
        // it, and no error is raised.
        if (view_share != null) {
            view_share.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  shareApp();
                                              }
                                          }
            );
        }
        if (view_other != null) {
            view_other.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  openOtherApps();
                                              }
                                          }
            );
        }
        if (view_rate != null) {
            view_rate.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 rateApp();
                                             }
                                         }
            );
        }
        if (view_join_group != null) {
            view_join_group.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       joinGroup();
                                                   }
                                               }
            );
        }
        // Runs after the listeners are attached and after every setContentView call, so it runs
        // again if the content view is replaced.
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
        // Registration must happen while delegate is current so this activity lands on delegate
        // rather than on the notifier that was current before.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after restoration triggers onViewChanged only once the superclass has
        // finished its own onCreate work.
        setContentView(R.layout.activity_setting);
    }

    public static class SettingActivityBuilder
            extends ActivityIntentBuilder<SettingActivity_.SettingActivityBuilder> {

        private Fragment fragment;

        public SettingActivityBuilder(Context context) {
            super(context, SettingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment launches first; otherwise an Activity context starts it for a result
            // with the last options, and a non-activity context starts it plainly with the request
            // code unused.
            if (fragment != null){
                fragment.startActivityForResult( intent , requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity( intent
                            );
                }
            }
            // The returned starter wraps the same context that was used for launching.
            return new PostActivityStarter(context);
        }

    }

}
