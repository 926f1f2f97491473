/*
 * Robolectric tests of the home screen's camera path. The first follows a capture end to end:
 * permission code 100, an ACTION_IMAGE_CAPTURE intent whose output URI points into the fake media
 * store, a uCrop request for the written photo, and the editor opening on the cropped file. The
 * other two refuse the permission. In one, a second tap shows an explanation dialog before asking
 * again. In the other, the explanation still appears when the refusal reaches an activity that has
 * been recreated.
 */
package dng.hieutv.banphimkitudacbiet.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.detail.PhotoDetailActivity_;
import dng.hieutv.banphimkitudacbiet.ui.detail.Photos;
import dng.hieutv.banphimkitudacbiet.ui.gallery.FakeMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import app.util.FileUriUtils;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Compared position by position with the recorded request, so the order matters.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cameraPhotoIsCroppedThenOpenedInTheEditor() throws Exception {
        FakeMediaStore media = FakeMediaStore.register();
        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE gives the capture intent a matching
        // activity in the shadow package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        ShadowActivity screen = shadowOf(home);

        home.findViewById(R.id.mViewCamera).performClick();
        assertEquals(100, screen.getLastRequestedPermission().requestCode);
        assertArrayEquals(CAMERA, screen.getLastRequestedPermission().requestedPermissions);
        // Android 11+ never grants WRITE_EXTERNAL_STORAGE to an app that targets 30 or more.
        assertTrue(app.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.P);
        shadowOf(app).grantPermissions(CAMERA);
        // 0 is PERMISSION_GRANTED for both entries; the result is delivered by hand because
        // Robolectric only records the request.
        home.onRequestPermissionsResult(100, CAMERA, new int[]{0, 0});

        ShadowActivity.IntentForResult capture = screen.peekNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(100, capture.requestCode);
        // EXTRA_OUTPUT is the content URI returned by the fake store's insert; pathOf turns it
        // back into its Pictures path, where the test writes a 40x20 PNG as a camera app would.
        File photo = Photos.write(new File(media.pathOf(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))), 40, 20, 0x336699);
        // The data intent is null, so the home screen has to find the photo through the output URI
        // it supplied.
        screen.receiveResult(capture.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = screen.peekNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // uCrop receives a FileProvider URI for the captured file, together with a fixed title,
        // compression quality 100 and 16:9 as its first ratio.
        assertEquals(FileUriUtils.getUriForFile(home, photo), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals("Crop photo", crop.intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR));
        assertEquals(100, crop.intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 0));
        AspectRatio ratio = crop.intent.<AspectRatio>getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS).get(0);
        assertEquals(16f / 9f, ratio.getAspectRatioX() / ratio.getAspectRatioY(), 0.001f);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped file is written 30 wide, narrower than the 40-wide capture, so the editor's
        // shown width tells which file it loaded.
        Photos.write(new File(cropped.getPath()), 30, 20, 0x336699);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        Intent edit = screen.getNextStartedActivity();
        assertEquals(PhotoDetailActivity_.class.getName(), edit.getComponent().getClassName());
        // Inline AsyncTasks plus the looper idle below make the editor's bitmap ready before it is
        // read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PhotoDetailActivity_ editor = Robolectric.buildActivity(PhotoDetailActivity_.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A width of 30 proves the editor opened the cropped file rather than the capture.
        assertEquals(30, Photos.shown((GPUImageView) editor.findViewById(R.id.mGPUImageView)).getWidth());
    }

    @Test
    public void refusedCameraExplainsBeforeAskingAgain() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        ShadowActivity screen = shadowOf(home);
        home.findViewById(R.id.mViewCamera).performClick();
        // -1 is PERMISSION_DENIED for both entries; the rationale flags are set only after this
        // refusal, so they affect the next tap.
        home.onRequestPermissionsResult(100, CAMERA, new int[]{-1, -1});
        for (String permission : CAMERA) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        ShadowActivity.PermissionsRequest first = screen.getLastRequestedPermission();
        home.findViewById(R.id.mViewCamera).performClick();
        // assertSame shows the second tap recorded no new request and showed the explanation
        // dialog instead.
        assertSame(first, screen.getLastRequestedPermission());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's request is processed on the looper; once idled, a fresh request
        // with code 100 is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, screen.getLastRequestedPermission());
        assertEquals(100, screen.getLastRequestedPermission().requestCode);
    }

    @Test
    public void refusalAfterARotationStillExplains() {
        ActivityController<HomeActivity_> controller = Robolectric.buildActivity(HomeActivity_.class).setup();
        controller.get().findViewById(R.id.mViewCamera).performClick();
        // recreate() destroys the first instance and builds a new one, and the refusal reaches
        // only the new one. No rationale flag is set here, so the explanation appears even when
        // shouldShowRequestPermissionRationale gives its default false.
        HomeActivity_ rotated = controller.recreate().get();
        rotated.onRequestPermissionsResult(100, CAMERA, new int[]{-1, -1});
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = explanation.findViewById(android.R.id.message);
        // The explanation's message must be the runtime-permissions string.
        assertEquals(app.getString(R.string.string_runtime_permissions_txt), message.getText().toString());
    }
}
