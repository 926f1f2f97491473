/*
 * Robolectric tests of the photo editor. Each writes a real grey PNG into the cache, opens the
 * editor on its file URI and drains the main looper so the bitmap is shown before any check. One
 * test walks the filter tabs, the seek bar, reset and save. The others check the downscaling of a
 * large photo and a save made without storage permission. AsyncTasks run inline, so work handed to
 * them finishes inside a looper idle.
 */
package dng.hieutv.banphimkitudacbiet.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.widget.LineSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

import app.prefs.SharedPrefs;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Runnable::run as the executor makes each AsyncTask background step run synchronously on
        // the thread that submits it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private PhotoDetailActivity_ open(int width, int height) throws Exception {
        // 0x808080 fills the image with mid grey, which reads back as rgb(128, 128, 128) at any
        // pixel.
        File photo = Photos.write(new File(context.getCacheDir(), ".png"), width, height, 0x808080);
        Intent intent = PhotoDetailActivity_.builder(context).setUri(Uri.fromFile(photo)).get();
        PhotoDetailActivity_ editor = Robolectric.buildActivity(PhotoDetailActivity_.class, intent).setup().get();
        // Loading the photo posts work to the main looper; idling runs it so the caller can read
        // the shown bitmap at once.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Advances the paused main looper's clock by millis, running everything scheduled within that
     * time, such as filter updates queued after a drag.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger pressed on the bar and dragged to its right end. */
    private static void dragToEnd(View bar) {
        // All three events share one down time; the move and up follow 10 and 20 ms later at the
        // last pixel column (width - 1), so the progress lands on the bar's maximum.
        long now = SystemClock.uptimeMillis();
        int y = bar.getHeight() / 2;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
    }

    @Test
    public void filterTabsSetTheBarTheBarFiltersResetRestoresAndSaveSetsTheBackground() throws Exception {
        PhotoDetailActivity_ editor = open(40, 20);
        GPUImageView image = editor.findViewById(R.id.mGPUImageView);
        LineSeekBar bar = editor.findViewById(R.id.mSeekBar);
        Bitmap original = Photos.shown(image);
        assertEquals(Color.rgb(128, 128, 128), original.getPixel(5, 5));

        editor.findViewById(R.id.mBtnGaussian).performClick();
        // Gaussian sets a 0..50 range starting at 0; Sepia then sets 25, its midpoint of that
        // range, marks its own tab with the selected background and clears Gaussian's.
        assertEquals(50, bar.getMax());
        assertEquals(0, bar.getProgress());
        editor.findViewById(R.id.mBtnSepia).performClick();
        assertEquals(25, bar.getProgress());
        assertEquals(R.drawable.bg_view_text_selected,
                shadowOf(editor.findViewById(R.id.mBtnSepia).getBackground()).getCreatedFromResId());
        assertNull(editor.findViewById(R.id.mBtnGaussian).getBackground());

        dragToEnd(bar);
        assertEquals(50, bar.getProgress());
        // 500 ms of looper time lets the filtered image be redrawn before its pixels are read.
        idleFor(500);
        int sepia = Photos.shown(image).getPixel(5, 5);
        // On the grey pixel, sepia must give red > green > blue.
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));

        editor.findViewById(R.id.mImgClear).performClick();
        // Clear puts the bar back to Sepia's starting 25 and, after idling, the pixel matches the
        // unfiltered grey.
        assertEquals(25, bar.getProgress());
        idleFor(500);
        assertEquals(original.getPixel(5, 5), Photos.shown(image).getPixel(5, 5));

        editor.findViewById(R.id.mBtnBrightness).performClick();
        dragToEnd(bar);
        idleFor(500);
        int bright = Photos.shown(image).getPixel(5, 5);
        assertNotEquals(original.getPixel(5, 5), bright);

        // The save click only goes through once write permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.mImgCropDone).performClick();
        idleFor(300);
        // A saved photo is recorded with -1 as the background index and the path of the written
        // file.
        assertEquals(-1, SharedPrefs.getInt("SHARE_PRE_VALUE_BACKGROUND"));
        assertTrue(new File(SharedPrefs.getString("SHARE_PRE_VALUE_BACKGROUND_FILE")).isFile());
        Dialog congratulations = ShadowDialog.getLatestDialog();
        assertTrue(congratulations.isShowing());
        congratulations.findViewById(R.id.mTvOK).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void largePhotoIsScaledDownToFit2048By1024() throws Exception {
        // 2100x600 is scaled by 2048 / 2100 ≈ 0.9752, giving a height of 600 × 0.9752 ≈ 585.1,
        // stored as 585; that height is within 1024, so the width is the side that limits.
        Bitmap shown = Photos.shown((GPUImageView) open(2100, 600).findViewById(R.id.mGPUImageView));
        assertEquals(2048, shown.getWidth());
        assertEquals(585, shown.getHeight());
    }

    @Test
    public void saveWithoutStoragePermissionAsksForItAndSavesNothing() throws Exception {
        PhotoDetailActivity_ editor = open(40, 20);
        editor.findViewById(R.id.mImgCropDone).performClick();
        idleFor(300);
        // Without the grant, the save click requests permission with code 102 instead of saving.
        assertEquals(102, shadowOf(editor).getLastRequestedPermission().requestCode);
        // Prefixing "" turns a null into the text "null", so this passes only when the stored path
        // reads back as the empty string.
        assertEquals("", "" + SharedPrefs.getString("SHARE_PRE_VALUE_BACKGROUND_FILE"));
    }
}
