/*
 * Prepares a destination for a full-size photo, launches the system camera with it, and remembers
 * where the image will land so the caller can read it back after the result arrives. launchCamera
 * chooses between a MediaStore entry (public storage on Android 10+) and a file exposed through
 * FileProvider, and stores the resulting Uri and path in shared fields. setConfig must be called
 * before launchCamera, because launchCamera and both creation helpers read config fields directly.
 * getFilePath is read after the camera returns and holds the path set by the last launch (null
 * when it produced none).
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;

import app.util.ContentUriUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A helper class for handling camera functionality in an Activity or Fragment context.
 * Uses MediaStore when saving to the public directory on Android 10 (API 29) and above,
 * and file-based image storage otherwise.
 */
public class CameraHelper {

    // WeakReference to the Activity (and optionally Fragment) to avoid memory leaks.
    private final WeakReference<Activity> activityRef;
    /**
     * Null when built with the Activity constructor; launchCamera checks it to decide which
     * component starts the camera.
     */
    private final WeakReference<Fragment> fragmentRef;

    // Configuration for FileProvider (used in file-based storage).
    private FileProviderConfig config;

    // URI of the output image file (used by camera to save the captured photo).
    private Uri outputUri;

    // Absolute path of the saved image file.
    private String filePath;

    /**
     * Constructor for Activity context.
     */
    public CameraHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // No Fragment is held, so helpers built this way always start the camera from the
        // Activity.
        this.fragmentRef = null;
    }

    /**
     * Returns the absolute path of the captured image file.
     */
    public String getFilePath() {
        // Null until a launch has produced a path; in the MediaStore branch it is whatever
        // ContentUriUtils derives from the content Uri.
        return filePath;
    }

    /**
     * Creates an image file in the appropriate directory for the file-based approach.
     *
     * @return The created File object, or null if external storage is not mounted.
     */
    private File createImageFile() throws IOException {
        // The name has one-second resolution, so two captures within the same second produce the
        // same file name and path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);

        File dir;
        if (config.usePublicDirectory) {
            // Use the public Pictures directory.
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists())
                dir.mkdirs();
        } else {
            // Use app-specific external storage otherwise.
            dir = activityRef.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        // If a label is provided, create a subdirectory under it.
        if (config.label != null) {
            // A label adds one nested folder, giving <root>/Pictures/<label>/JPEG_<timestamp>.jpg.
            dir = new File(dir, config.label);
            if (!dir.exists())
                dir.mkdirs();
        }

        File imageFile = new File(dir, imageFileName);

        // Ensure external storage is mounted.
        String storageState = EnvironmentCompat.getStorageState(imageFile);
        // A null return leaves photoFile null in launchCamera, so no file path or FileProvider Uri
        // is produced from it.
        if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
            return null;
        }
        return imageFile;
    }

    /**
     * Creates a MediaStore Uri for saving photos on Android 10+.
     *
     * @return The Uri pointing to the new MediaStore entry, or null if insertion failed.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private Uri createMediaStoreUri() {
        String picturesDirectory = Environment.DIRECTORY_PICTURES;
        // RELATIVE_PATH is the Pictures directory name, with the label appended after a separator
        // when one is set, for example Pictures/<label>.
        String relativeLocation = config.label != null
                ? picturesDirectory + File.separator + config.label
                : picturesDirectory;

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);

        // Only the display name and relative path are set; the camera writes the image bytes into
        // this entry through EXTRA_OUTPUT.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        return activityRef.get().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Launches the system camera app and sets the output location for image capture.
     */
    public void launchCamera(Context context, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles ACTION_IMAGE_CAPTURE the method returns without creating any file or
        // MediaStore entry.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Nothing from an earlier launch is kept, so a launch that fails starts no camera.
            outputUri = null;
            filePath = null;
            // Both conditions are needed: the public MediaStore path applies only when
            // config.usePublicDirectory is set, and RELATIVE_PATH exists only from API 29.
            if (config.usePublicDirectory && AndroidVersionUtils.isAndroidQOrLater()) {
                // Use MediaStore for the public directory on Android 10+
                outputUri = createMediaStoreUri();

                if (outputUri != null) {
                    filePath = ContentUriUtils.getPathFromUri(activityRef.get(), outputUri);
                }
            } else {
                // Fall back to the file-based approach
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    // A failure is only logged; photoFile stays null and this branch produces
                    // nothing.
                    e.printStackTrace();
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    filePath = photoFile.getAbsolutePath();
                    // The authority must match a FileProvider declared by the app, otherwise
                    // getUriForFile throws.
                    outputUri = FileProvider.getUriForFile(activityRef.get(), config.authority, photoFile);
                }
            }

            if (outputUri != null) {
                // Attach the output Uri to the camera intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                // The write grant lets the camera app write to the Uri without holding storage
                // permission itself.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // For Android versions below Lollipop, explicitly grant URI permissions to all resolved activities.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = context.getPackageManager()
                            .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }

                // The request code comes back through onActivityResult of whichever component
                // starts the camera, so that component must handle it.
                if (fragmentRef != null) {
                    fragmentRef.get().startActivityForResult(takePictureIntent, requestCode);
                } else
                    activityRef.get().startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Must be called before launchCamera; a null config makes launchCamera fail on its first field
     * read.
     */
    public void setConfig(FileProviderConfig config) {
        this.config = config;
    }
}
