/*
 * Single static check CameraHelper uses to choose MediaStore storage on API 29 and above.
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

import android.os.Build;

public class AndroidVersionUtils {
    /**
     * Checks if the device is running Android 10 or later.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
