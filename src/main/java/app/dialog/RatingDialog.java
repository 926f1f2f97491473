/*
 * Shows a full-width rating dialog with a five-step smiley scale plus gallery, camera and cancel
 * actions, and records choices in Firebase Analytics. Picking a smiley is the main path. The
 * lowest three log an event, close the dialog and offer an e-mail chooser for feedback. The top
 * two close the dialog, log a different event and open the app's store listing. The text views
 * follow a dismiss-then-callback pattern through onClick and ChoiceListener. The initial state and
 * dismiss both put the scale on the top smiley, index 4.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.SmileRating;

import dng.hieutv.banphimkitudacbiet.R;

public class RatingDialog extends Dialog implements View.OnClickListener {
    private ChoiceListener listener;
    private SmileRating rating;
    private Context context;
    /**
     * Unless already set, it is created in onCreate, so it is null before the dialog is first
     * created.
     */
    protected FirebaseAnalytics analytics;

    public interface ChoiceListener {
        void onGallery();

        void onCamera();
    }

    public RatingDialog(Context context, int themeResId, ChoiceListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Puts the scale back on the top smiley so the next show starts at the highest rating.
        if (rating != null)
            rating.setSelectedSmile(4);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvOpenCamera:
                dismiss();
                if (listener != null)
                    listener.onCamera();
                break;
            case R.id.mTvOpenGallery:
                dismiss();
                if (listener != null)
                    listener.onGallery();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        if (analytics == null)
            analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
        // Durations are in milliseconds: a session counts after 20 seconds of engagement and ends
        // after half a second in the background.
        analytics.setMinimumSessionDuration(20000L);
        analytics.setSessionTimeoutDuration(500L);
        setContentView(R.layout.dialog_rating);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.ThanksDialogAnimation);
        TextView mTvOpenGallery = findViewById(R.id.mTvOpenGallery);
        TextView mTvOpenCamera = findViewById(R.id.mTvOpenCamera);
        TextView mTvCancel = findViewById(R.id.mTvCancel);
        rating = findViewById(R.id.mSmileRating);
        // Indexes 0 to 4 run from worst to best and are the same values the selection listener
        // switches on.
        rating.setNameForSmile(0, R.string.smile_rating_terrible);
        rating.setNameForSmile(1, R.string.smile_rating_bad);
        rating.setNameForSmile(2, R.string.smile_rating_okay);
        rating.setNameForSmile(3, R.string.smile_rating_good);
        rating.setNameForSmile(4, R.string.smile_rating_great);
        // The default is selected before the listener is attached, so this initial choice logs no
        // event and launches nothing.
        rating.setSelectedSmile(4);
        mTvOpenGallery.setOnClickListener(this);
        mTvOpenCamera.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                Bundle bundle = new Bundle();
                // An index outside 0 to 4 matches no case and does nothing; the bundle is only
                // logged for a handled index.
                switch (smiley) {
                    case 0:
                    case 1:
                    case 2:
                        // low rating: ask for feedback by e-mail
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Rating Dialog==Tệ");
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                                bundle);
                        dismiss();
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", "feedback@mail.example", null));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject of email");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Cool symbols emoticons keyboard");
                        try {
                            // Wrapping the intent in a chooser lets the user pick a mail app; if
                            // none can handle it, the catch shows a toast instead.
                            context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                    case 4:
                        // high rating: open the store page
                        dismiss();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Rating Dialog==Tốt");
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                                bundle);
                        // The market scheme targets an installed store app, using this app's own
                        // package name as the listing id.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen out of the back stack, and
                        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Without a store app, the same listing is opened as a web page.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        break;
                }

            }
        });
    }
}
