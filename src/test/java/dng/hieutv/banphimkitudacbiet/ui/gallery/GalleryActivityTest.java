/*
 * One Robolectric test of the gallery flow from the home screen. The fake media store is seeded
 * with three photos added out of id order. The gallery asks for storage permission under code 102.
 * After the grant, its grid lists a camera cell and the photos, a tapped photo goes to uCrop at
 * 16:9, and the crop result starts the editor with the cropped URI and finishes the gallery.
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.detail.PhotoDetailActivity_;
import dng.hieutv.banphimkitudacbiet.ui.home.HomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import app.util.FileUriUtils;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * assertArrayEquals compares position by position, so this order must match the request
     * exactly.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void galleryShowsCameraThenNewestPhotosAndATapCropsThenEdits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeMediaStore media = FakeMediaStore.register();
        // Ids are added as 2, 3, 1, while the store returns them in ascending order, so the grid
        // order reflects only the gallery's own sorting.
        media.add(2, "middle.jpg");
        File newest = media.add(3, "newest.jpg");
        File oldest = media.add(1, "oldest.jpg");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grid cells load images through Picasso, which gets its Context from PicassoProvider, so
        // that provider must exist first.
        Robolectric.setupContentProvider(PicassoProvider.class);

        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.findViewById(R.id.mViewGallery).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity_.class.getName(), open.getComponent().getClassName());

        GalleryActivity_ gallery = Robolectric.buildActivity(GalleryActivity_.class, open).setup().get();
        ShadowActivity screen = shadowOf(gallery);
        // Robolectric only records permission requests; the test grants them and calls
        // onRequestPermissionsResult itself, where 0 is PERMISSION_GRANTED.
        assertEquals(102, screen.getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, screen.getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(102, STORAGE, new int[]{0, 0});
        // Idling runs the photo loading posted after the grant, so the grid is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();


        RecyclerView grid = gallery.findViewById(R.id.mRecyclerView);
        // Three photos plus the camera cell at position 0 make 4 items.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertNotNull(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mImgCamera));
        // Position 3 holds the oldest photo (id 1) and position 1 the newest (id 3), so photos are
        // listed by descending id after the camera cell.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mImgPhoto).performClick();
        assertEquals(FileUriUtils.getUriForFile(gallery, oldest), screen.peekNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mImgPhoto).performClick();

        ShadowActivity.IntentForResult crop = screen.peekNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(FileUriUtils.getUriForFile(gallery, newest), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        AspectRatio ratio = crop.intent.<AspectRatio>getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS).get(0);
        // Only the ratio is compared, within 0.001, so 16:9 and 32:18 would both pass.
        assertEquals(16f / 9f, ratio.getAspectRatioX() / ratio.getAspectRatioY(), 0.001f);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // RESULT_OK is fed back for the crop request with the output URI in the extra uCrop's own
        // result uses.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        Intent edit = screen.getNextStartedActivity();
        assertEquals(PhotoDetailActivity_.class.getName(), edit.getComponent().getClassName());
        // The editor receives the crop output under the extra key "mUri".
        assertEquals(cropped, edit.getParcelableExtra("mUri"));
        assertTrue(gallery.isFinishing());
    }
}
