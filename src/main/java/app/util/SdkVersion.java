/*
 * Reports whether the device runs API level 19 (KitKat) or newer.
 */
package app.util;

import android.os.Build;

public class SdkVersion {

    public static boolean isKitKatOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
