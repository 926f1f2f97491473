/*
 * Loads a photo from a content Uri, downscales it, and lets the user adjust it with one of five
 * GPUImage filters (brightness, sepia, contrast, saturation, blur) before saving. Three bitmap
 * fields share the editing state: sourceBitmap holds the loaded image, displayBitmap is the input
 * that each filter run reads, and previewBitmap holds the latest result. Each seek-bar change
 * stores the value for the current filter and, 500 ms later, starts a FilterTask that renders
 * displayBitmap off the main thread and shows the result. Switching tabs copies previewBitmap into
 * displayBitmap, so adjustments stack. Saving writes previewBitmap to a file, deletes the
 * previously saved file, and records the new path in SharedPrefs.
 */
package dng.hieutv.banphimkitudacbiet.ui.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.widget.LineSeekBar;

import app.dialog.CongratulationsDialog;
import app.prefs.SharedPrefs;
import app.util.AdManager;
import app.util.FileUriUtils;
import app.util.ImageSaver;
import app.util.PermissionChecker;
import app.util.ToolbarStyler;

import app.filter.FilterApplier;
import app.filter.FilterType;

import java.io.File;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

public class PhotoEditActivity extends BaseActivity {

    /**
     * Request code passed to checkPermissions and matched again in onPermissionsGranted, so a
     * granted storage permission resumes the save.
     */
    private int STORAGE_PERMISSION_REQUEST = 102;
    Toolbar toolbar;
    Uri photoUri;
    GPUImageView gpuImageView;
    AppCompatTextView brightnessLabel, sepiaLabel, contrastLabel, saturationLabel, blurLabel;
    LineSeekBar seekBar;
    private AppCompatTextView selectedLabel;
    /**
     * Stays NOFILTER until setupEditor runs, so resetFilter does nothing before a photo is loaded.
     */
    private FilterType currentFilter = FilterType.NOFILTER;
    /**
     * Set only by resetFilter. It tells the next FilterTask result to replace displayBitmap
     * instead of previewBitmap, and the task clears it afterwards.
     */
    private boolean filterPending;
    /**
     * After loading, all three bitmaps point to the same image. They diverge only through filter
     * results, tab switches and resets.
     */
    private Bitmap sourceBitmap, displayBitmap, previewBitmap;

    /**
     * Uses the bitmap's pixel size as the view's minimum size and returns width divided by height,
     * e.g. 2048x768 gives about 2.67.
     */
    private float resizeViewToBitmap(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        gpuImageView.setMinimumWidth(width);
        gpuImageView.setMinimumHeight(height);

        return ((float) width) / height;
    }

    /**
     * The Runnable reads currentFilter when it fires, not when it is posted, while the value is
     * captured now. Every call posts its own run, so several quick seek changes each start a
     * FilterTask.
     */
    private void applyFilterDelayed(float value) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The float is truncated to int here, so 24.9 becomes 24.
                new FilterTask(currentFilter, PhotoEditActivity.this, (int) value).execute();
            }
        }, 500);
    }

    /**
     * Inner class, so it reads and writes the activity's bitmap fields. onPostExecute runs on the
     * main thread, and only there are those fields changed.
     */
    private class FilterTask extends AsyncTask<Void, Void, Bitmap> {
        private FilterType filterType;
        private Context context;
        private Bitmap result;
        /**
         * Seek-bar value already cast to int, handed to FilterApplier for the chosen filter.
         */
        private int intensity;

        private FilterTask(FilterType filterType, Context context, int intensity) {
            this.filterType = filterType;
            this.context = context;
            this.result = null;
            this.intensity = intensity;
        }

        @Override
        protected void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // A new GPUImage is built on each run, so no filter state carries over between tasks.
            GPUImage gpuImage = new GPUImage(context);

            FilterApplier applier;
            switch (filterType) {
                case BRIGHTNESS:
                    GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
                    gpuImage.setFilter(brightnessFilter);
                    // The same filter instance is both set on gpuImage and wrapped by
                    // FilterApplier, so the intensity is applied to the filter that renders.
                    applier = new FilterApplier(brightnessFilter);
                    applier.setIntensity(intensity);
                    gpuImage.requestRender();
                    break;

                case SEPIA:
                    GPUImageSepiaToneFilter sepiaFilter = new GPUImageSepiaToneFilter();
                    gpuImage.setFilter(sepiaFilter);
                    applier = new FilterApplier(sepiaFilter);
                    applier.setIntensity(intensity);
                    gpuImage.requestRender();
                    break;

                case CONTRAST:
                    GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                    gpuImage.setFilter(contrastFilter);
                    applier = new FilterApplier(contrastFilter);
                    applier.setIntensity(intensity);
                    gpuImage.requestRender();
                    break;

                case SATURATION:
                    GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
                    gpuImage.setFilter(saturationFilter);
                    applier = new FilterApplier(saturationFilter);
                    applier.setIntensity(intensity);
                    gpuImage.requestRender();
                    break;

                case GAUSSIAN_BLUR:
                    GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
                    gpuImage.setFilter(gaussianFilter);
                    applier = new FilterApplier(gaussianFilter);
                    applier.setIntensity(intensity);
                    gpuImage.requestRender();
                    break;

                // No filter is set on gpuImage in this case, so displayBitmap is rendered with the
                // GPUImage instance's default filter.
                case NOFILTER:
                    break;
            }
            // Reads displayBitmap at run time from the background thread. A tab switch before this
            // line changes the input image.
            result = gpuImage.getBitmapWithFilterApplied(displayBitmap);
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            cancelLoadingDialog();
            if (displayBitmap == null) {
                // load photo error
            } else {
                // A normal seek result only updates previewBitmap, so moving the slider again
                // re-filters the same input rather than stacking. A reset result becomes the new
                // input instead.
                if (filterPending) {
                    displayBitmap = bmp;
                    filterPending = false;
                } else {
                    previewBitmap = bmp;
                }
                gpuImageView.setImage(bmp);
            }
        }
    }

    /**
     * Seek values remembered per filter across tab switches. The four color filters start at 25,
     * the midpoint of the 0–50 range, and blur starts at 0. resetFilter restores these same
     * defaults.
     */
    private float brightness = 25, sepia = 25, contrast = 25, saturation = 25, blurRadius = 0f;

    /**
     * All three bitmap fields are set to the loaded image, so a later reset returns to exactly
     * this bitmap.
     */
    private void showImage(Bitmap result) {
        gpuImageView.setImage(result);
        displayBitmap = result;
        // keep the original bitmap for resetting the filter
        sourceBitmap = result;
        // the filtered bitmap that gets saved
        previewBitmap = result;
    }

    /**
     * Runs once, after LoadImageTask delivers a non-null bitmap. It sizes the view, installs the
     * seek listener, and opens the brightness tab.
     */
    private void setupEditor(Bitmap bitmap) {

        float aspectRatio = resizeViewToBitmap(bitmap);
        gpuImageView.setRatio(aspectRatio);
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        showImage(bitmap);
        seekBar.setOnSeekChangeListener(new LineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(float value, float max) {
                storeFilterValue((int) value);
                applyFilterDelayed(value);
            }

            @Override
            public void onSeekStopped(float value, float max) {
            }
        });

        // The brightness tab is set up inline because selectedLabel is still null here, and
        // selectFilterTab would dereference it.
        selectedLabel = brightnessLabel;
        currentFilter = FilterType.BRIGHTNESS;
        seekBar.reset();
        seekBar.setRange(0, 50, 25, 1);
        seekBar.setValue(brightness);
    }

    private void storeFilterValue(int value) {
        switch (currentFilter) {
            case BRIGHTNESS:
                brightness = value;
                break;
            case SEPIA:
                sepia = value;
                break;
            case CONTRAST:
                contrast = value;
                break;
            case SATURATION:
                saturation = value;
                break;
            case GAUSSIAN_BLUR:
                blurRadius = value;
                break;
            case NOFILTER:
                break;
        }
    }

    /**
     * Ids 1–5 map to brightness, sepia, contrast, saturation and blur. Any other id leaves the tab
     * unchanged, and the old label just gets its highlight cleared and set again.
     */
    private void selectFilterTab(int id) {
        selectedLabel.setBackground(null);
        switch (id) {
            case 1:
                selectedLabel = brightnessLabel;
                currentFilter = FilterType.BRIGHTNESS;
                seekBar.reset();
                seekBar.setRange(0, 50, 25, 1);
                seekBar.setValue(brightness);
                break;
            case 2:
                selectedLabel = sepiaLabel;
                currentFilter = FilterType.SEPIA;
                seekBar.reset();
                seekBar.setRange(0, 50, 25, 1);
                seekBar.setValue(sepia);
                break;
            case 3:
                selectedLabel = contrastLabel;
                currentFilter = FilterType.CONTRAST;
                seekBar.reset();
                seekBar.setRange(0, 50, 25, 1);
                seekBar.setValue(contrast);
                break;
            case 4:
                selectedLabel = saturationLabel;
                currentFilter = FilterType.SATURATION;
                seekBar.reset();
                seekBar.setRange(0, 50, 25, 1);
                seekBar.setValue(saturation);
                break;
            case 5:
                selectedLabel = blurLabel;
                currentFilter = FilterType.GAUSSIAN_BLUR;
                seekBar.reset();
                // Blur passes 0 where the color filters pass 25, matching blur's default of 0.
                seekBar.setRange(0, 50, 0, 1);
                seekBar.setValue(blurRadius);
                break;
        }
        selectedLabel.setBackgroundResource(R.drawable.bg_view_text_selected);
    }

    /**
     * Only the storage request code is handled here, so other grants are ignored.
     */
    @Override
    public void onPermissionsGranted(int code) {
        if (code == STORAGE_PERMISSION_REQUEST) {
            savePhotoWithPermission();
        }
    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_edit_photo_title));
    }

    /**
     * Closes the screen when no photo Uri is set. Otherwise loading runs in the background and
     * setupEditor follows on success.
     */
    @Override
    protected void initViews() {
        if (photoUri == null) {
            finish();
            return;
        }
        new LoadImageTask(photoUri).execute();
    }

    /**
     * With permission granted, a loading dialog shows for 300 ms before SaveImageTask starts.
     * Without it, permission is requested and onPermissionsGranted calls this method again.
     */
    void savePhotoWithPermission() {
        if (PermissionChecker.isPermissionGranted(PhotoEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showLoadingDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelLoadingDialog();
                    new SaveImageTask().execute();
                }
            }, 300);
        } else {
            checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.string_runtime_permissions_txt, STORAGE_PERMISSION_REQUEST);
        }
    }

    /**
     * Copying previewBitmap into displayBitmap commits the current result, so the next filter is
     * applied on top of it. The same applies to the other select methods.
     */
    void selectBrightness() {
        displayBitmap = previewBitmap;
        selectFilterTab(1);
    }

    void selectContrast() {
        displayBitmap = previewBitmap;
        selectFilterTab(3);
    }

    void selectBlur() {
        displayBitmap = previewBitmap;
        selectFilterTab(5);
    }

    void selectSaturation() {
        displayBitmap = previewBitmap;
        selectFilterTab(4);
    }

    /**
     * The hardware back key and the toolbar home button both take this path. When an ad is ready
     * the activity finishes only after the ad closes.
     */
    @Override
    public void onBackPressed() {
        if (AdManager.getInstance().isAdReady()) {
            showAd(new AdManager.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    void selectSepia() {
        displayBitmap = previewBitmap;
        selectFilterTab(2);
    }

    // restores the original bitmap and the default value of the selected filter
    void resetFilter() {
        FilterType filter = currentFilter;
        if (filter == FilterType.NOFILTER) {
            return;
        }
        // After the reset, the default-value run is routed into displayBitmap. Example: resetting
        // contrast sets contrast to 25 and reselects tab 3. Then, 500 ms later, contrast 25 is
        // applied to sourceBitmap and the result becomes displayBitmap.
        filterPending = true;
        // previewBitmap points at the original until the reset run finishes.
        previewBitmap = displayBitmap = sourceBitmap;
        float value;
        switch (filter) {
            case BRIGHTNESS:
                brightness = 25;
                selectFilterTab(1);
                value = brightness;
                break;
            case SEPIA:
                sepia = 25;
                selectFilterTab(2);
                value = sepia;
                break;
            case CONTRAST:
                contrast = 25;
                selectFilterTab(3);
                value = contrast;
                break;
            case SATURATION:
                saturation = 25;
                selectFilterTab(4);
                value = saturation;
                break;
            case GAUSSIAN_BLUR:
                blurRadius = 0f;
                selectFilterTab(5);
                value = blurRadius;
                break;
            default:
                return;
        }
        // Goes through the same 500 ms delay as seek changes, so currentFilter is read again when
        // it fires.
        applyFilterDelayed(value);
    }

    /**
     * Runs on a background thread, reading previewBitmap, and returns the saved path, or an empty
     * or null string when saving fails.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Path of the file written by the previous save, read before the new file is written.
            String previousPath = SharedPrefs.getString("SHARE_PRE_VALUE_BACKGROUND_FILE");
            String saved = ImageSaver.save(PhotoEditActivity.this, previewBitmap);
            // The old file is deleted only after a new path comes back, so a failed save keeps the
            // previous image.
            if (!TextUtils.isEmpty(previousPath) && !TextUtils.isEmpty(saved)) {
                File previousFile = new File(previousPath);
                if (previousFile.exists()) {
                    Uri previousUri = FileUriUtils.getUriForFile(PhotoEditActivity.this, previousFile);
                    if (previousUri != null) {
                        try {
                            // Deletion goes through a Uri from FileUriUtils. Any exception is
                            // printed and ignored, and the new path is still returned.
                            getContentResolver().delete(previousUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return saved;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String file) {
            super.onPostExecute(file);
            // Cancels the dialog again after the earlier cancel in savePhotoWithPermission.
            cancelLoadingDialog();
            if (!TextUtils.isEmpty(file)) {
                // Stores -1 under the background int key and the new file path under the file key,
                // the same key read at the start of the next save.
                SharedPrefs.saveInt("SHARE_PRE_VALUE_BACKGROUND", -1);
                SharedPrefs.saveString("SHARE_PRE_VALUE_BACKGROUND_FILE", file);
                // Confirming the dialog shows an ad and finishes the activity once the ad closes.
                dialog = new CongratulationsDialog(PhotoEditActivity.this, new CongratulationsDialog.OkListener() {
                    @Override
                    public void onOk() {
                        showAd(new AdManager.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                            }
                        });

                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                showToast("Error save photo.");
            }
        }
    }

    /**
     * Decodes the Uri on a background thread, downscaling large images, and returns null on any
     * failure, which closes the screen.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        private Uri uri;

        public LoadImageTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (uri != null) {
                try {
                    // The descriptor is closed right after decoding. An IOException from opening
                    // or closing falls to the catch below.
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    Bitmap image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    parcelFileDescriptor.close();
                    if (image == null) {
                        return null;
                    }
                    try {
                        int w = image.getWidth();
                        int h = image.getHeight();
                        float wF=w;
                        float hF=h;
                        // scale down photos larger than 2048x1024
                        float maxRatio=Math.max(w/2048.00f,h/1024.00f);
                        // Example: a 4096x1536 image gives max(2.0, 1.5) = 2, so it is scaled to
                        // 2048x768. A 1000x800 image gives a ratio under 1 and is returned
                        // unscaled.
                        if(maxRatio>1) {
                            w=(int)(wF/maxRatio);
                            h=(int)(hF/maxRatio);
                            // The last argument false turns off filtering when scaling.
                            return Bitmap.createScaledBitmap(image,w, h, false);
                        }
                    } catch (Exception e) {
                        // Any error while measuring or scaling returns null, which closes the
                        // screen like a failed decode.
                        return null;
                    }
                    return image;
                } catch (IOException e) {
                    // the photo could not be read; a null result closes the screen
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            cancelLoadingDialog();
            // A null bitmap means the decode, read or scaling failed, so the editor is never set
            // up.
            if (bitmap == null) {
                finish();
            } else {
                setupEditor(bitmap);
            }
        }
    }
}
