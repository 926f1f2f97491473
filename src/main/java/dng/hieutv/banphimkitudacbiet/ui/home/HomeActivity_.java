/*
 * Binds the home screen's views and click handlers onto HomeBaseActivity's fields and supplies an
 * IntentBuilder for starting this screen. onCreate makes the static injector calls around
 * super.onCreate and then sets the activity_home layout. Every setContentView overload hands this
 * activity to injector.notifyViewChanged only after the layout is in place. In onViewChanged(hasViews), views are looked up by
 * id, the camera view is wired to request permissions and the gallery view to open the gallery,
 * and setupScreen runs last.
 */
package dng.hieutv.banphimkitudacbiet.ui.home;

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

public final class HomeActivity_
    extends HomeBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Returns a builder bound to the given context; calling startForResult(requestCode) on it starts this
     * activity.
     */
    public static HomeActivity_ .IntentBuilder intent(Context context) {
        return new HomeActivity_ .IntentBuilder(context);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Unchecked cast: the caller's expected type decides T, so a mismatched id fails with
     * ClassCastException at the assignment and an absent id returns null.
     */
    public <T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Fields are assigned before setupScreen at the end, so setupScreen sees toolbar, nativeAds
     * and featureLabel already set, or null where an id is absent.
     */
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.mToolbar);
        nativeAds = hasViews.internalFindViewById(R.id.mNativeAdsLoading);
        featureLabel = hasViews.internalFindViewById(R.id.mTvFeature);
        View view_camera = hasViews.internalFindViewById(R.id.mViewCamera);
        View view_gallery = hasViews.internalFindViewById(R.id.mViewGallery);
        // Null checks let a layout without the camera or gallery view still bind; that click
        // handler is then simply absent.
        if (view_camera!= null) {
            view_camera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeActivity_ .this.askCameraPermissions();
                }

            }
            );
        }
        if (view_gallery!= null) {
            view_gallery.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeActivity_ .this.openGallery();
                }

            }
            );
        }
        setupScreen();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The value returned for injector is passed back to the same static call after
        // super.onCreate, so the base onCreate runs between the two calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Going through the overridden setContentView means the layout and the injector.notifyViewChanged step
        // both happen after super.onCreate.
        setContentView(R.layout.activity_home);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<HomeActivity_ .IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, HomeActivity_ .class);
        }

        /**
         * Three cases in order: a set fragment starts it for a result; an Activity context uses
         * ActivityCompat with lastOptions passed through; any other context uses plain startActivity, where
         * requestCode is ignored because no result can come back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            }  else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                }  else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
