/*
 * Main screen, reached from the splash and the enable screen once this keyboard is the default
 * input method: the toolbar (with the share, like and other-apps menu) and the rows to the keyboard
 * settings and the settings.
 */
package dng.hieutv.banphimkitudacbiet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util.ToolbarStyler;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.ui.key.KeyActivity_;
import dng.hieutv.banphimkitudacbiet.ui.setting.SettingActivity_;

/**
 * Views are bound only after setContentView: each overload notifies injector, which calls
 * onViewChanged to find the views, attach the click handlers and call setupScreen.
 */
public final class MainActivity_
    extends BaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This screen's own notifier; onCreate makes it current just long enough for init to register
     * this activity with it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    Toolbar toolbar;

    /**
     * Entry point for starting this screen, as in MainActivity_.intent(context).start().
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * registerOnViewChangedListener adds this activity to whichever notifier is current, so this
     * must run while onCreate has injector installed.
     */
    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before setupScreen runs below, so anything setupScreen triggers can use the
        // toolbar.
        this.toolbar = hasViews.internalFindViewById(R.id.mToolbar);
        View viewKey = hasViews.internalFindViewById(R.id.mViewKey);
        viewKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyActivity_.intent(MainActivity_.this).start();
            }
        });
        View viewSetting = hasViews.internalFindViewById(R.id.mViewSetting);
        viewSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity_.builder(MainActivity_.this).start();
            }
        });
        // Runs on every content change, after all views and handlers are bound.
        setupScreen();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar, this);
        // The main screen shows no up arrow on its toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in injector so that init, and anything registered during BaseActivity.onCreate,
        // attach to it. The previous notifier is then restored so that later registrations go back
        // to it.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Called after the notifier is restored; it still works because setContentView notifies
        // injector directly.
        setContentView(R.layout.activity_main);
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

        public IntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity, the screen starts for a result with any stored options. From
            // another context, the request code is dropped and the screen starts as a plain
            // activity.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
