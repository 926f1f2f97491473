/*
 * Splash logic: on create it sets up and fetches Firebase Remote Config when FirebaseApp.getApps(this)
 * is non-empty, and it initialises the ad manager. startLoading runs once the subclass has bound
 * the views. When offline it finishes with a no-connection toast; otherwise a background thread
 * steps a counter to 100 and posts bar updates to the main thread. At 100 the splash widgets are
 * hidden, and an ad is shown first if one is ready, the app is in the foreground and
 * splash_and_off equals 1. After that the user is sent to the enable screen or the main screen,
 * depending on whether this keyboard is the default input method.
 */
package dng.hieutv.banphimkitudacbiet.ui.logo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.model.warting.DotTextView;
import dng.hieutv.banphimkitudacbiet.ui.MainActivity_;
import dng.hieutv.banphimkitudacbiet.ui.enable.EnableActivity_;

import app.dialog.AdDialog;
import app.util.AdManager;
import app.util.NetworkUtils;

import java.util.List;

public class LogoBaseActivity extends AppCompatActivity {

    /**
     * Assigned only in setupRemoteConfig; fetchRemoteConfig reads it, so the two run in that order
     * and only when the Firebase check in onCreate passes.
     */
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Created lazily in startLoading and reused; it is made non-cancelable so the user cannot
     * dismiss it during the pre-ad delay.
     */
    protected AdDialog loadingDialog;

    /**
     * Package-private so the subclass can bind these before startLoading runs.
     */
    AppCompatTextView versionText;
    ProgressBar progressBar;
    AppCompatTextView loadText;
    DotTextView runText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!FirebaseApp.getApps(this).isEmpty()) {
            setupRemoteConfig();
            fetchRemoteConfig();
        }
        AdManager.getInstance().init(this);
    }

    /**
     * Set when the load ends while the app is in the background, so onResume moves on instead.
     */
    private boolean nextScreenPending;

    @Override
    protected void onResume() {
        super.onResume();
        if (nextScreenPending) {
            nextScreenPending = false;
            AdManager.getInstance().setLastAdTime(SystemClock.elapsedRealtime());
            goToNextScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing an open dialog here keeps it from outliving the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses cancel rather than dismiss, and does nothing when the dialog was never created or is
     * not showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Reads the system default input method setting; an unset or empty value counts as not
     * default.
     */
    private boolean isDefaultInputMethod(Context context) {
        String currentInputMethod = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.isEmpty(currentInputMethod)) {
            return false;
        }
        // The stored value is a component id that embeds the package name, so a substring match is
        // used rather than equality.
        return currentInputMethod.contains(context.getPackageName());
    }

    /**
     * Returns true only when a running process named exactly as the package has foreground
     * importance; a null process list counts as not foreground.
     */
    private boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfos == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void onConfigReady(){
    }

    private void fetchRemoteConfig() {
        // The cache expiration is 0 seconds when developer mode is enabled and 3600 seconds
        // (one hour) otherwise.
        long cacheExpiration = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0L : 3600L;
        // Passing this activity ties the listener to its lifecycle, so the callback is dropped
        // once the activity stops.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // activateFetched runs only when task.isSuccessful() is true; onConfigReady runs whatever
                // the outcome.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }

                onConfigReady();

                String limitAdMessage = "vale limit ad ==" + getInterstitialInterval();
                String dialogAdMessage = "time_dialog_ad ==" + getDialogAdTime();
                String showBannerAdsMessage = "show banner ==" + getShowAdsBanner();
                String logoMessage = "logo =" + getSplashEnabled();
            }
        });
    }

    /**
     * Each getter reads its key through FirebaseRemoteConfig.getInstance() instead of the remoteConfig
     * field; startLoading compares getSplashEnabled with 1, and showAdThen uses getDialogAdTime as
     * a delay in milliseconds.
     */
    protected long getShowAdsBanner() {
        return FirebaseRemoteConfig.getInstance().getLong("show_ads_banner");
    }

    protected long getSplashEnabled() {
        return FirebaseRemoteConfig.getInstance().getLong("splash_and_off");
    }

    private long getInterstitialInterval() {
        return FirebaseRemoteConfig.getInstance().getLong("interstitial_interval");
    }

    private long getDialogAdTime() {
        return FirebaseRemoteConfig.getInstance().getLong("time_dialog_ad");
    }

    // Opens the enable screen until this keyboard is the default input method
    private void goToNextScreen() {
        // The isFinishing check stops a repeated call from launching a second screen once finish
        // has been requested.
        if (!isFinishing()) {
            if (!isDefaultInputMethod(this)) {
                EnableActivity_.newBuilder(this).start();
            } else {
                MainActivity_.intent(this).start();
            }
            // Finishing after the start keeps the splash out of the back stack.
            finish();
        }
    }

    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is turned on, then the settings and the default_config XML defaults are
        // applied before any fetch can run.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.default_config);
        onConfigReady();
    }

    private void showNoInternetToast() {
        // The toast uses a custom view with the launcher icon and a fixed message in place of
        // plain text.
        View layout = getLayoutInflater().inflate(R.layout.view_no_connection,
                (ViewGroup) findViewById(R.id.mViewContainerToast));

        AppCompatImageView image = layout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);

        AppCompatTextView content = layout.findViewById(R.id.mTvContent);
        content.setText("No Internet Connection \n Please check network connection.");

        // The application context is used because this runs right after finish() has been called
        // on the activity.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Shared state: the loading thread increments it, and runnables on the main thread read and
     * reset it.
     */
    private int progress = 0;
    /**
     * Created as a field initialiser on the thread that builds the activity, which is the main
     * thread, so posted runnables touch views there.
     */
    private Handler handler = new Handler();

    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                // The bar is updated only while it is bound and the activity is not finishing; any
                // exception is caught so the runnable keeps going until the load ends (the counter
                // at 100 or reset to 0).
                if (progressBar != null && !isFinishing()) {
                    progressBar.setProgress(progress);
                }
            } catch (Exception ex) {
            } finally {
                if (progress > 0 && progress < 100)
                    handler.postDelayed(progressUpdater, progress);
            }
        }
    };

    /**
     * Caps the counter at 100, so a run that starts from 0 ends after exactly 100 steps.
     */
    private int incrementProgress() {
        if (progress < 100) {
            progress++;
        }
        return progress;
    }

    protected void startLoading() {

        if (loadingDialog == null) {
            loadingDialog = new AdDialog(this);
            loadingDialog.setCancelable(false);
        }

        // The reset lets a repeated call start from zero, and the max of 100 matches the counter
        // cap.
        progress = 0;
        progressBar.setProgress(0);
        progressBar.setMax(100);
        versionText.setText(String.format("%s: %s", "Version ", "4.0.3"));

        // Offline: after 1500 ms the splash finishes and shows the no-connection toast, and no
        // loading thread is started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    showNoInternetToast();
                }
            }, 1500);
            return;
        }

        // Worker thread taking one step every 50 ms, so the bar fills in about 100 × 50 = 5000 ms
        // before the decision below; each step posts progressUpdater to the main-thread handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100) {
                    progress = incrementProgress();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ex) {
                    }
                    handler.post(progressUpdater);
                }

                // thread is completed
                if (progress == 100) {
                    // Pending updates are cancelled and the counter is reset before switching to
                    // the main thread, where the views may be changed.
                    handler.removeCallbacks(progressUpdater);
                    progress = 0;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadText.setVisibility(View.INVISIBLE);
                            runText.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.GONE);
                            versionText.setVisibility(View.GONE);

                            // All four conditions must hold for the ad path; the foreground check
                            // keeps an ad from appearing after the user has left the app.
                            if (AdManager.getInstance().isAdReady() && !isFinishing() && isAppForeground(LogoBaseActivity.this) && getSplashEnabled() == 1) {
                                showAdThen(new AdManager.AdCloseListener() {
                                    @Override
                                    public void onAdClosed() {
                                        goToNextScreen();
                                    }
                                });
                            } else {
                                // When the app is not in the foreground, nothing navigates away
                                // here; onResume does when the user comes back.
                                if (isAppForeground(LogoBaseActivity.this)) {
                                    // Uses elapsedRealtime, so the stored time is unaffected by
                                    // wall-clock changes.
                                    AdManager.getInstance().setLastAdTime(SystemClock.elapsedRealtime());
                                    goToNextScreen();
                                } else {
                                    nextScreenPending = true;
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void showAdThen(final AdManager.AdCloseListener listener) {
        // A time_dialog_ad value of 0 falls back to 1000 ms; for example, 0 gives 1000 and 2500
        // gives 2500.
        final long delayToShow = getDialogAdTime() != 0 ? getDialogAdTime() : 1000;
        if (AdManager.getInstance().isAdReady()) {
            if (delayToShow != 0) {
                showLoading();
            }

            // After the delay the dialog is cancelled and the ad is shown; the caller's listener
            // runs only when the ad closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    AdManager.getInstance().show(new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            listener.onAdClosed();
                        }
                    });
                }
            }, delayToShow);
        } else {
            // No ad is ready, so the caller continues at once.
            listener.onAdClosed();
        }
    }

    /**
     * Does nothing before startLoading has created the dialog; a showing instance is cancelled
     * first and then shown again.
     */
    public void showLoading() {
        if (loadingDialog != null) {
            dismissLoading();
            loadingDialog.show();
        }
    }

}
