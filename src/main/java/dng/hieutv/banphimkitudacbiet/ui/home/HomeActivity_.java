/*
 * Binds the home screen's views and click handlers onto HomeBaseActivity's fields and supplies an
 * IntentBuilder for starting this screen. onCreate makes the static injector calls around
 * super.onCreate and then sets the activity_home layout. Every setContentView overload hands this
 * activity to injector.a only after the layout is in place. In a(hasViews), views are looked up by
 * id, the camera view is wired to request permissions and the gallery view to open the gallery,
 * and setupScreen runs last.
 */
package dng.hieutv.banphimkitudacbiet.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import dng.hieutv.banphimkitudacbiet.widget.nativeads.NativeAdsMod;

public final class HomeActivity_
    extends HomeBaseActivity
    implements j.a.a.b.a_2, j.a.a.b.b_2
{

    private final j.a.a.b.c_2 injector = new j.a.a.b.c_2();

    /**
     * Returns a builder bound to the given context; calling b(requestCode) on it starts this
     * activity.
     */
    public static HomeActivity_ .IntentBuilder createIntent(Context context) {
        return new HomeActivity_ .IntentBuilder(context);
    }

    private void initInjector(Bundle savedInstanceState) {
        j.a.a.b.c_2 .a(((j.a.a.b.b_2) this));
    }

    /**
     * Unchecked cast: the caller's expected type decides T, so a mismatched id fails with
     * ClassCastException at the assignment and an absent id returns null.
     */
    public <T extends View > T a(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Fields are assigned before setupScreen at the end, so setupScreen sees toolbar, nativeAds
     * and featureLabel already set, or null where an id is absent.
     */
    public void a(j.a.a.b.a_2 hasViews) {
        toolbar = ((Toolbar) hasViews.a(dng.hieutv.banphimkitudacbiet.R.id.mToolbar));
        ProgressBar progressBar = ((ProgressBar) hasViews.a(dng.hieutv.banphimkitudacbiet.R.id.mProgressBar));
        nativeAds = ((NativeAdsMod) hasViews.a(dng.hieutv.banphimkitudacbiet.R.id.mNativeAdsLoading));
        featureLabel = ((AppCompatTextView) hasViews.a(dng.hieutv.banphimkitudacbiet.R.id.mTvFeature));
        View view_camera = hasViews.a(dng.hieutv.banphimkitudacbiet.R.id.mViewCamera);
        View view_gallery = hasViews.a(dng.hieutv.banphimkitudacbiet.R.id.mViewGallery);
        // Null checks let a layout without the camera or gallery view still bind; that click
        // handler is then simply absent.
        if (view_camera!= null) {
            view_camera.setOnClickListener(new View.OnClickListener() {
                public void onClick(android.view.View view) {
                    HomeActivity_ .this.askCameraPermissions();
                }

            }
            );
        }
        if (view_gallery!= null) {
            view_gallery.setOnClickListener(new View.OnClickListener() {
                public void onClick(android.view.View view) {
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
        j.a.a.b.c_2 previousBroadcastHelper = j.a.a.b.c_2 .a(injector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        j.a.a.b.c_2 .a(previousBroadcastHelper);
        // Going through the overridden setContentView means the layout and the injector.a step
        // both happen after super.onCreate.
        setContentView(dng.hieutv.banphimkitudacbiet.R.layout.activity_home);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.a(((j.a.a.b.a_2) this));
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(((j.a.a.b.a_2) this));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(((j.a.a.b.a_2) this));
    }

    public static class IntentBuilder
        extends j.a.a.a.a_2<HomeActivity_ .IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, HomeActivity_ .class);
        }

        /**
         * Three cases in order: a set fragment starts it for a result; an Activity context uses
         * ActivityCompat with c passed through; any other context uses plain startActivity, where
         * requestCode is ignored because no result can come back.
         */
        public j.a.a.a.e_2 b(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            }  else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                }  else {
                    a.startActivity(b);
                }
            }
            return new j.a.a.a.e_2(a);
        }

    }

}
