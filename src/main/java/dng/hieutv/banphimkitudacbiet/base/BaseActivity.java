/*
 * Abstract base for the app's screens that bundles dialogs, banner and interstitial ad timing,
 * runtime permission handling, sharing and the options menu. setupScreen relies on findViewById,
 * so it needs the content view in place. It creates the dialogs once, calls the subclass hooks
 * setupToolbar and initViews, and then loads or hides the banner according to remote config.
 * Permission requests flow through checkPermissions and onRequestPermissionsResult into the
 * subclass's onPermissionsGranted. The lifecycle overrides register the activity with ActivityStack,
 * pause and resume the banner, and dismiss any showing dialog before destruction.
 */
package dng.hieutv.banphimkitudacbiet.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.ui.khac.OtherAppActivity_;
import dng.hieutv.banphimkitudacbiet.ui.khac.OtherAppBaseActivity;

import app.dialog.AdDialog;
import app.dialog.CongratulationsDialog;
import app.dialog.RatingDialog;
import app.util.AdManager;
import app.util.NetworkUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private ActivityStack activityStack = ActivityStack.getInstance();

    protected AdDialog adDialog;
    protected LoadingDialog loadingDialog;
    protected CongratulationsDialog dialog;
    protected FirebaseAnalytics firebaseAnalytics;
    protected AdView bannerAdView;
    /**
     * Rating dialog shown from the like menu item. Both of its choice callbacks are empty.
     */
    private RatingDialog likeDialog;

    /**
     * Reads the remote config value time_dialog_ad, which showAd uses as a delay in milliseconds.
     * It is 0 when no value is set.
     */
    private long getAdDialogDelay() {
        return FirebaseRemoteConfig.getInstance().getLong("time_dialog_ad");
    }

    /**
     * Shows the rating dialog only once setupScreen has created it and while the activity is not
     * finishing.
     */
    protected void rateApp() {
        if (likeDialog != null && !isFinishing()) {
            likeDialog.show();
        }
    }

    /**
     * Remote config switch read by setupScreen. Only the value 1 loads the banner.
     */
    protected long getShowAdsBanner() {
        return FirebaseRemoteConfig.getInstance().getLong("show_ads_banner");
    }

    /**
     * When no ad is loaded, listener runs at once and a load is started for next time. When the ad
     * is ready, the ad dialog is shown, and after the delay it is cancelled and listener is passed
     * to AdManager through show. When an ad is loaded but not ready, listener runs
     * immediately.
     */
    protected void showAd(AdManager.AdCloseListener listener) {
        if (!AdManager.getInstance().isAdLoaded()) {
            listener.onAdClosed();
            AdManager.getInstance().loadAd();
            return;
        }
        // The delay defaults to 1000 ms when time_dialog_ad is 0. For example, a config value of
        // 2500 gives a 2.5 s wait, while 0 still gives 1 s.
        long delay = 1000;
        if (getAdDialogDelay() != 0) {
            delay = getAdDialogDelay();
        }

        if (AdManager.getInstance().isAdReady()) {
            if (delay != 0) {
                showAdDialog();
            }

            // This Handler is bound to the calling thread's looper, so showAd must run on a looper
            // thread, normally the main one. The runnable keeps this activity referenced until it
            // fires.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    cancelAdDialog();
                    AdManager.getInstance().show(new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            listener.onAdClosed();
                        }
                    });
                }

            }, delay);
        } else {
            listener.onAdClosed();
        }
    }

    protected void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The click listener registered with the yes label forwards the dialog to dismissListener. The
     * listener set through setOnDismissListener does nothing, so closing the dialog any other way
     * never reaches dismissListener.
     */
    protected void showErrorDialog(String message, final DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_error);
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                if (dismissListener != null)
                    dismissListener.onDismiss(dialog);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // The animation style is written into the window attributes before show, so the dialog
        // window opens with it.
        Dialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        }
        dialog.show();
    }

    /**
     * Maps a request id to the string resource that explains why the permissions are needed. It is
     * filled by checkPermissions, read in onRequestPermissionsResult, created in onCreate and kept
     * in the saved instance state.
     */
    private SparseIntArray requestMessages;

    /**
     * messageId is stored under requestId first, so a later denial can show the matching
     * explanation.
     */
    public void checkPermissions(final String[] permissions, final int messageId, final int requestId) {
        requestMessages.put(requestId, messageId);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // permission is granted. For example, one granted and one denied permission give -1, which
        // leads to a request.
        int sum = 0;
        boolean shouldRequest = false;
        for (String permission : permissions) {
            sum += ContextCompat.checkSelfPermission(this, permission);
            // Becomes true if the system asks for a rationale for any one of the permissions.
            shouldRequest = shouldRequest || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        if (sum != PackageManager.PERMISSION_GRANTED) {
            // Without a rationale the system prompt appears directly. With one, the explanation
            // dialog is shown first, and the request follows only when its yes action is clicked.
            if (!shouldRequest) {
                ActivityCompat.requestPermissions(this, permissions, requestId);
            } else {
                showErrorDialog(getString(messageId), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestId);
                    }
                });
            }
        } else {
            // Everything is already granted, so the subclass continues at once with the same id it
            // would get after a successful request.
            onPermissionsGranted(requestId);
        }
    }

    /**
     * Receives the request id once every requested permission is granted, either straight away or
     * from onRequestPermissionsResult.
     */
    public abstract void onPermissionsGranted(int requestCode);

    /**
     * Null or empty text shows nothing. Otherwise the text is put into mTvContent of a custom
     * layout, which is shown as a short toast.
     */
    protected void showToast(String message) {
        if (TextUtils.isEmpty(message)) return;
        View view = getLayoutInflater().inflate(R.layout.view_toast_custom,
                (ViewGroup) findViewById(R.id.mViewContainerToast));
        ((AppCompatTextView) view.findViewById(R.id.mTvContent)).setText(message);
        // Uses the application context, so the toast is not tied to this activity.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Does nothing when the ad dialog was never created or is not showing.
     */
    public void cancelAdDialog() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.cancel();
        }

    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    protected abstract void setupToolbar();

    /**
     * The banner loads only when the layout has mAdView and a network connection is available.
     * Without a network, the mViewAds container is hidden instead. Every view lookup is
     * null-checked, so layouts without these views are skipped.
     */
    protected void loadBannerAd() {
        bannerAdView = findViewById(R.id.mAdView);
        if (bannerAdView != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        FrameLayout mViewAds = findViewById(R.id.mViewAds);
                        if (mViewAds != null) {
                            mViewAds.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        FrameLayout mViewAds = findViewById(R.id.mViewAds);
                        if (mViewAds != null) {
                            mViewAds.setVisibility(View.VISIBLE);
                        }
                        ShimmerFrameLayout mShimmerFrameLayout = findViewById(R.id.mShimmerFrameLayout);
                        if (mShimmerFrameLayout != null) {
                            mShimmerFrameLayout.setVisibility(View.GONE);
                        }

                        AppCompatTextView mTvAd = findViewById(R.id.mTvAd);
                        if (mTvAd != null) {
                            mTvAd.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                FrameLayout mViewAds = findViewById(R.id.mViewAds);
                if (mViewAds != null) {
                    mViewAds.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each dialog is created once per activity, and repeated calls reuse it. The loading and ad
     * dialogs are non-cancelable, so the back key cannot close them.
     */
    protected void setupScreen() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (adDialog == null) {
            adDialog = new AdDialog(this);
            adDialog.setCancelable(false);
        }
        if (likeDialog == null) {
            likeDialog = new RatingDialog(BaseActivity.this, R.style.TransparentDialog, new RatingDialog.ChoiceListener() {
                @Override
                public void onGallery() {

                }

                @Override
                public void onCamera() {

                }
            });
        }
        // The subclass hooks run after the dialogs exist, so they can use them.
        setupToolbar();
        initViews();
        // Any remote value other than 1, including the default 0, hides the ad container.
        if (getShowAdsBanner() == 1) {
            loadBannerAd();
        } else {
            FrameLayout mViewAds = findViewById(R.id.mViewAds);
            if (mViewAds != null) {
                mViewAds.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void finish() {
        // Zero resources remove the exit transition, set once the superclass has finished the
        // activity. The activity leaves ActivityStack before that.
        activityStack.removeActivity(this);
        super.finish();
        overridePendingTransition(0, 0);
    }

    protected abstract void initViews();

    /**
     * Logs a SELECT_CONTENT event first, so firebaseAnalytics must already have been set in
     * onCreate. The shared text is a Play Store details link built from getPackageName.
     */
    protected void shareApp() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "" + getString(R.string.string_setting_share));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sendIntent, "Options"));
    }

    /**
     * Cancels a showing copy before showing it again. Does nothing before setupScreen has created
     * the dialog.
     */
    public void showAdDialog() {
        if (adDialog != null) {
            cancelAdDialog();
            adDialog.show();
        }
    }

    /**
     * Follows the same pattern as showAdDialog, for the loading dialog.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            cancelLoadingDialog();
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics is configured once per instance, before the activity registers with
        // ActivityStack.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Firebase Analytics
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            firebaseAnalytics.setMinimumSessionDuration(20 * 1000);
            firebaseAnalytics.setSessionTimeoutDuration(500);
        }
        activityStack.addActivity(this);
        // Created here, so checkPermissions must not be called before onCreate has run. After a
        // recreation (e.g. a rotation during the permission prompt) the saved pairs come back.
        requestMessages = new SparseIntArray();
        int[] saved = savedInstanceState == null ? null : savedInstanceState.getIntArray("requestMessages");
        for (int i = 0; saved != null && i < saved.length; i += 2)
            requestMessages.put(saved[i], saved[i + 1]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as request id, message id pairs.
        int[] pairs = new int[requestMessages.size() * 2];
        for (int i = 0; i < requestMessages.size(); i++) {
            pairs[2 * i] = requestMessages.keyAt(i);
            pairs[2 * i + 1] = requestMessages.valueAt(i);
        }
        outState.putIntArray("requestMessages", pairs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Every dialog still showing is dismissed before super.onDestroy, so no dialog window
        // outlives the activity.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        if (likeDialog != null && likeDialog.isShowing()) {
            likeDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // menuShare shares the app and menuLike opens the rating dialog. menuOtherApp does
            // nothing when this activity already is an OtherAppBaseActivity. Unknown items go to
            // the superclass.
            case R.id.menuShare:
                shareApp();
                return true;
            case R.id.menuLike:
                rateApp();
                return true;
            case R.id.menuOtherApp:
                if (!(this instanceof OtherAppBaseActivity)) {
                    OtherAppActivity_.intent(this).start();
                }

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is touched only if loadBannerAd found one in the layout.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the same zero-sum test as checkPermissions. An empty grantResults array, as for
        // an interrupted request, counts as denied.
        int sum = 0;
        for (int result : grantResults)
            sum += result;
        if (grantResults.length > 0 && sum == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(requestCode);
        } else {
            // On denial the stored explanation is shown. Its yes action opens this app's system
            // settings page in a new task that is kept out of history and recents.
            showErrorDialog(getString(requestMessages.get(requestCode)), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The package: URI points the settings screen at this app.
                    intent.setData(Uri.parse("package:" + BaseActivity.this.getPackageName()));

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    BaseActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}
