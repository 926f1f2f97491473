/*
 * Try-keyboard screen: the toolbar and a text field where the user types with the selected
 * keyboard. Views are bound after setContentView, as in the other X_ screens.
 */
package dng.hieutv.banphimkitudacbiet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;

import app.util.ToolbarStyler;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Uses the same binding path as MainActivity_: setContentView notifies delegate, whose
 * onViewChanged finds the toolbar and the field and then calls setupScreen.
 */
public final class TryKeyboardActivity_ extends BaseActivity implements HasViews, OnViewChangedListener {

    /**
     * The private notifier this activity registers with; it is made current only for the span of
     * BaseActivity.onCreate.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    Toolbar toolbar;
    AppCompatEditText editText;

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(delegate);
        // Must follow replaceNotifier, since registration goes to whichever notifier is current;
        // registering first would attach this activity to the previous notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, which notifies delegate directly and so does not need it
        // to be current.
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_try_keyboard);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.mToolbar);
        editText = hasViews.internalFindViewById(R.id.mEdtTry);
        // Both fields are set before this call, so the setup steps can use them.
        setupScreen();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each content change rebinds the views and runs setupScreen
        // again.
        delegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.notifyViewChanged(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    protected void setupToolbar() {
        ToolbarStyler.styleToolbar(toolbar, this);
        // Sets the title last, after ToolbarStyler has run on the toolbar.
        toolbar.setTitle(getString(R.string.string_try_keyboard_title));
    }

    @Override
    protected void initViews() {
        // Gives the text field focus during setup, so typed input goes to it without the user
        // tapping it first.
        editText.requestFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item, the toolbar's up arrow, closes this screen; other items get the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, TryKeyboardActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Activity contexts start the screen for a result with the stored options; other
            // contexts start it plainly, and the request code is lost.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
