/*
 * Sets up process-wide services once when the app process starts. Multidex is installed in
 * attachBaseContext, then onCreate runs the crash handler, shared preferences, Realm, the file URI
 * helper, Firebase and emoji support, in that order. All of it is done before any activity is
 * created.
 */
package dng.hieutv.banphimkitudacbiet.base;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiRegistry;
import dng.hieutv.banphimkitudacbiet.ui.emoji.EmojiProvider;

import app.prefs.SharedPrefs;
import app.util.CrashHandler;
import app.util.FileUriUtils;

import io.realm.Realm;

public class MainApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext rather than onCreate, so secondary dex files can be
        // loaded before any other application code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler cHandler = CrashHandler.getInstance();
        cHandler.init(this);
        // CrashHandler is initialised with the application first, then attached only to the thread
        // running onCreate, which is the main thread.
        Thread.currentThread().setUncaughtExceptionHandler(cHandler);
        SharedPrefs.init(this);

        Realm.init(this);

        FileUriUtils.setTag(getString(R.string.app_name));
        FileUriUtils.init(this, getString(R.string.app_name));

        // Firebase is initialised explicitly. The emoji font below is requested from the Google
        // Play services font provider and verified against the certificate array. The resulting
        // EmojiCompat instance is wrapped in an EmojiProvider and registered with EmojiRegistry.
        FirebaseApp.initializeApp(this);

        // Register EmojiProvider
        EmojiRegistry.register(new EmojiProvider(EmojiCompat.init(
                new FontRequestEmojiCompatConfig(this,
                        new FontRequest(
                                "com.google.android.gms.fonts",
                                "com.google.android.gms",
                                "Noto Color Emoji Compat",
                                R.array.com_google_android_gms_fonts_certs
                        )
                )
        )));
    }
}
