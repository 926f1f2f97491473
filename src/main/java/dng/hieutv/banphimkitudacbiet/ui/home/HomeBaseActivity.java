/*
 * Drives the home screen from camera capture through cropping to the detail screen, with ads
 * gating navigation. The camera view asks for CAMERA and WRITE_EXTERNAL_STORAGE with code 100;
 * onPermissionsGranted(100) rechecks both and has CameraHelper launch the camera with the same code.
 * onActivityResult sends the captured file to UCrop, and a successful crop opens
 * PhotoDetailActivity_ with the cropped Uri. initViews creates and configures cameraHelper, so
 * the camera path does nothing before it runs. Gallery navigation waits for showAd's close
 * callback, and back navigation does too when AdManager says an ad should show.
 */
package dng.hieutv.banphimkitudacbiet.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.ui.detail.PhotoDetailActivity_;
import dng.hieutv.banphimkitudacbiet.ui.gallery.CameraHelper;
import dng.hieutv.banphimkitudacbiet.ui.gallery.FileProviderConfig;
import dng.hieutv.banphimkitudacbiet.ui.gallery.GalleryActivity_;
import dng.hieutv.banphimkitudacbiet.widget.nativeads.NativeAdsMod;

import app.util.AdManager;
import app.util.FileUriUtils;
import app.util.PermissionChecker;
import app.util.ToolbarStyler;

import java.io.File;

public class HomeBaseActivity extends BaseActivity {

    Toolbar toolbar;

    NativeAdsMod nativeAds;

    AppCompatTextView featureLabel;

    private CameraHelper cameraHelper;

    /**
     * Compression quality 100 is the maximum, zoom is capped at five times, one aspect ratio
     * option is offered at index 0, and the primary color is applied to toolbar and status bar.
     */
    private UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        options.setMaxScaleMultiplier(5f);
        options.setShowCropFrame(true);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setToolbarTitle(getString(R.string.string_crop_photo_title));
        options.setAspectRatioOptions(0, new AspectRatio("16:9", 16f, 9f));

        return uCrop.withOptions(options);
    }

    private void handleCropResult(Intent result) {
        // Only a non-null output opens the detail screen; otherwise the user sees the error alert.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            PhotoDetailActivity_.builder(this).setUri(resultUri).start();
            return;
        }
        showAlert("Error crop this photo");
    }

    private void cropImage(final String filePath) {
        // A null Uri from FileUriUtils ends the flow silently, with no crop and no alert.
        Uri sourceUri = FileUriUtils.getUriForFile(this, new File(filePath));
        if (sourceUri != null) {
            // Every crop writes to the same file in the cache directory, so a new crop replaces
            // the previous result.
            UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), ".png")));
            uCrop = applyCropOptions(uCrop);
            uCrop.start(HomeBaseActivity.this);
        }
    }

    private void checkPermissionsAndLaunchCamera() {
        // Both permissions are rechecked, so if either is denied the request is shown again
        // instead of launching the camera.
        if (PermissionChecker.isPermissionGranted(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionChecker.isPermissionGranted(this,
                Manifest.permission.CAMERA)) {
            // cameraHelper is null until initViews runs, in which case nothing happens.
            if (cameraHelper != null) {
                // Code 100 is shared with the permission request, and onActivityResult treats a
                // successful 100 result as a finished capture.
                cameraHelper.launchCamera(this, 100);
            }
        } else {
            super.checkPermissions(new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    R.string.string_runtime_permissions_txt, 100);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only code 100 is acted on; any other code is ignored.
        if (requestCode == 100) {
            checkPermissionsAndLaunchCamera();
        }
    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar,this);
        toolbar.setTitle(getString(R.string.app_name));
    }

    @Override
    protected void initViews() {
        // setConfig must follow construction because launchCamera reads the config; for the
        // file-based path the authority has to match a FileProvider registered by the app.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setConfig(new FileProviderConfig(true, "com.example.keyboard.fileprovider"));

        // The whole trimmed text is underlined, with the span running from 0 to its length;
        // leading and trailing whitespace is dropped from the displayed label.
        SpannableString content = new SpannableString(featureLabel.getText().toString().trim());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        featureLabel.setText(content);

        nativeAds.setListenerAds(new NativeAdsMod.AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // A finishing activity is skipped so its views are not touched during teardown;
                // each lookup is null-checked so an absent id is ignored.
                if (!isFinishing()) {
                    AVLoadingIndicatorView avi = findViewById(R.id.mAVLoadingIndicatorView);
                    if (avi != null)
                        avi.setVisibility(View.GONE);
                    ShimmerFrameLayout shimmerContainer = findViewById(R.id.mShimmerFrameLayout);
                    if (shimmerContainer != null)
                        shimmerContainer.setVisibility(View.GONE);
                    AppCompatTextView tvAd = findViewById(R.id.mTvAd);
                    if (tvAd != null)
                        tvAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    /**
     * Requests without checking first; checkPermissionsAndLaunchCamera is the path that checks and
     * uses the same code 100 and message.
     */
    void askCameraPermissions() {
        super.checkPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                R.string.string_runtime_permissions_txt, 100);
    }

    void openGallery() {
        // The gallery starts inside onAdClosed, so navigation waits for showAd to report the ad
        // closed.
        showAd(new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                GalleryActivity_.newBuilder(HomeBaseActivity.this)
                        .start();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // Reads the path CameraHelper stored during launchCamera; the image itself is not
                // in data because EXTRA_OUTPUT was set.
                cropImage(cameraHelper.getFilePath());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        }

        // Checked apart from the RESULT_OK branch, for any request code, because UCrop reports
        // failure with its own result code.
        if (resultCode == UCrop.RESULT_ERROR) {
            showAlert("Error crop this photo.");
        }
    }

    @Override
    public void onBackPressed() {
        // When an ad is due, finish waits for it to close; otherwise normal back handling runs.
        if (AdManager.getInstance().shouldShowAd()) {
            showAd(new AdManager.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; null when view binding never assigned it.
        if (nativeAds != null) {
            nativeAds.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up button goes through onBackPressed so the same ad gating applies.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
