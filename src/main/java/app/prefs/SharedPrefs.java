/*
 * Static helpers over one private preferences file named after the package. init must run before
 * any save or get, because every other method uses the static field directly and would throw a
 * NullPointerException while it is null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Later calls keep the first instance, so calling init repeatedly is harmless.
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply writes to disk in the background, while reads through the same instance see the
        // value at once.
        editor.apply();
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }
}
