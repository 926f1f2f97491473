/*
 * Subclass of PhotoEditActivity that reads the photo uri from the launching intent and binds the
 * editing screen's views and click handlers. onCreate installs its own notifier, registers itself
 * as listener and copies the "mUri" extra into photoUri, and only then runs the parent onCreate.
 * It restores the previous notifier and sets the layout. Each setContentView overload then
 * notifies the listener, so onViewChanged assigns the view fields, attaches the filter, save and
 * reset handlers, and ends with setupScreen. The nested builder puts the uri under the same "mUri"
 * key that loadIntentExtras reads.
 */
package dng.hieutv.banphimkitudacbiet.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Binds the views and click handlers of PhotoEditActivity and reads the photo uri from the intent.
 */
public final class PhotoDetailActivity_ extends PhotoEditActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Holds this activity as its only registered listener; every setContentView overload calls
     * notifyViewChanged on it, so onViewChanged runs again after each layout change.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    /**
     * The builder's setUri writes the same "mUri" extra that loadIntentExtras copies into
     * photoUri.
     */
    public static PhotoDetailActivityBuilder builder(Context context) {
        return new PhotoDetailActivityBuilder(context);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; this only reaches binder because onCreate
        // calls replaceNotifier(binder) before this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        // With no extras bundle, or without the "mUri" key, photoUri keeps whatever value it
        // already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("mUri")) {
            this.photoUri = ((Uri) extras_.getParcelable("mUri"));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong type fails at the
        // assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field type must match the widget type in the layout, or binding throws
        // ClassCastException.
        this.gpuImageView = hasViews.internalFindViewById(R.id.mGPUImageView);
        this.toolbar = hasViews.internalFindViewById(R.id.mToolbar);
        this.seekBar = hasViews.internalFindViewById(R.id.mSeekBar);
        this.brightnessLabel = hasViews.internalFindViewById(R.id.mBtnBrightness);
        this.sepiaLabel = hasViews.internalFindViewById(R.id.mBtnSepia);
        this.contrastLabel = hasViews.internalFindViewById(R.id.mBtnContrast);
        this.saturationLabel = hasViews.internalFindViewById(R.id.mBtnSaturation);
        this.blurLabel = hasViews.internalFindViewById(R.id.mBtnGaussian);
        // These two views are used only to attach click handlers and are not kept in fields.
        View view_mImgCropDone = hasViews.internalFindViewById(R.id.mImgCropDone);
        View view_mImgClear = hasViews.internalFindViewById(R.id.mImgClear);
        // Each handler is attached only when its view exists in the current layout, so a layout
        // without one of these ids leaves that field null instead of throwing here.
        if (brightnessLabel != null) {
            brightnessLabel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PhotoDetailActivity_.this.selectBrightness();
                }

            });
        }
        if (sepiaLabel != null) {
            sepiaLabel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PhotoDetailActivity_.this.selectSepia();
                }

            });
        }
        if (contrastLabel != null) {
            contrastLabel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PhotoDetailActivity_.this.selectContrast();
                }

            });
        }
        if (saturationLabel != null) {
            saturationLabel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PhotoDetailActivity_.this.selectSaturation();
                }

            });
        }
        if (blurLabel != null) {
            blurLabel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PhotoDetailActivity_.this.selectBlur();
                }

            });
        }
        if (view_mImgCropDone!= null) {
            view_mImgCropDone.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The save button goes through savePhotoWithPermission rather than saving
                    // directly.
                    PhotoDetailActivity_.this.savePhotoWithPermission();
                }

            });
        }
        if (view_mImgClear!= null) {
            view_mImgClear.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    PhotoDetailActivity_.this.resetFilter();
                }

            });
        }
        // Called last so every field and listener above is already set; it runs again on every
        // setContentView call.
        setupScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is put back after
        // super.onCreate so registration only targets binder.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(binder);
        injectDependencies(savedInstanceState);
        // Extras are loaded before the parent onCreate runs, so photoUri is already set there.
        super.onCreate(savedInstanceState);
        // Passes back the value replaceNotifier returned before this activity's binder was handed in.
        OnViewChangedNotifier.replaceNotifier(previousBinder);
        // Called after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged through binder.
        setContentView(R.layout.activity_photo_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so the views looked up through internalFindViewById(int) already exist.
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so a new intent carrying "mUri" replaces photoUri.
        loadIntentExtras();
    }

    public static class PhotoDetailActivityBuilder
        extends ActivityIntentBuilder<PhotoDetailActivityBuilder>
    {

        private Fragment fragment;

        public PhotoDetailActivityBuilder(Context context) {
            super(context, PhotoDetailActivity_.class);
        }

        public PhotoDetailActivityBuilder setUri(Uri uri) {
            super.extra("mUri", uri);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a fragment is set, the result is delivered to that fragment instead of the
            // context.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // A context that is not an Activity cannot receive a result, so the intent is
                // started plainly and the request code and lastOptions are not used.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
