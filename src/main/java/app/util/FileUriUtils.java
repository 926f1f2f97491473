package app.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/*
 * Files the app shares: a content Uri through the app's FileProvider, and deletion by path.
 */
public class FileUriUtils {
    /** Authority of the FileProvider the app declares (the one the camera screens use). */
    public static final String AUTHORITY = "com.example.keyboard.fileprovider";
    private static String tag = "FileUriUtils";
    private static String appName;

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void init(Context context, String name) {
        appName = name;
        Log.d(tag, "init " + appName + " " + context.getPackageName());
    }

    /** A content Uri for file, or null when no FileProvider serves it. */
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            Log.w(tag, "No FileProvider for " + file, e);
            return null;
        }
    }

    /** Deletes the file at path; false when it could not. */
    public static boolean deleteFile(String path) {
        boolean deleted = new File(path).delete();
        if (!deleted) {
            Log.w(tag, "Cannot delete " + path);
        }
        return deleted;
    }
}
