package app.util;

public class SdkVersion {

    public static boolean isKitKatOrLater(){
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    }
}
