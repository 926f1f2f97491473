/*
 * Subclass of KeySettingsActivity that binds the key settings screen's views, wires their clicks,
 * and provides a builder for launching it. In onCreate it calls replaceNotifier with its own helper, runs
 * injectDependencies and the parent onCreate, then passes the earlier value back to replaceNotifier before
 * inflating activity_key. Every setContentView overload hands this activity to helper.notifyViewChanged right
 * after the content is set. The activity also acts as the view finder through internalFindViewById(int). onViewChanged fills
 * the parent's widget fields, so they stay null until it runs.
 */
package dng.hieutv.banphimkitudacbiet.ui.key;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import dng.hieutv.banphimkitudacbiet.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeyActivity_ extends KeySettingsActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  /**
   * Entry point for launching this screen; the returned builder starts the activity through
   * startForResult(int).
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Looks the id up in this activity's content view, so it yields null before setContentView has
   * run or when the layout lacks the id.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Views are assigned straight from the finder. A missing id leaves the field null, while a view
    // of another type throws ClassCastException here.
    toolbar = finder.internalFindViewById(R.id.mToolbar);
    nestedScrollView = finder.internalFindViewById(R.id.mNestedScrollView);
    volumeSwitch = finder.internalFindViewById(R.id.mSwitchCompat);
    keyPreviewSwitch = finder.internalFindViewById(R.id.mSwitchCompatKeyPreview);
    suggestionSwitch = finder.internalFindViewById(R.id.mSwitchCompatSuggestion);
    vibrationSwitch = finder.internalFindViewById(R.id.mSwitchVibration);
    vibrationSeekBar = finder.internalFindViewById(R.id.mSeekBar);
    vibrationValueText = finder.internalFindViewById(R.id.mTvValue);
    View view_background = finder.internalFindViewById(R.id.mViewBackground);
    View view_color = finder.internalFindViewById(R.id.mViewColor);
    View view_font = finder.internalFindViewById(R.id.mViewFont);
    View view_try = finder.internalFindViewById(R.id.mViewTry);
    View view_change_key = finder.internalFindViewById(R.id.mViewChangeKey);

    // Click targets are optional: a null lookup skips the listener instead of failing.
    if (view_background != null) {
      view_background.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          KeyActivity_.this.openBackgroundSettings();
        }
      });
    }
    if (view_color != null) {
      view_color.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          KeyActivity_.this.showColorPicker();
        }
      });
    }
    if (view_font != null) {
      view_font.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          KeyActivity_.this.openFontSettings();
        }
      });
    }
    if (view_try != null) {
      view_try.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          KeyActivity_.this.enableKeyboard();
        }
      });
    }
    if (view_change_key != null) {
      view_change_key.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          KeyActivity_.this.showInputMethodPicker();
        }
      });
    }
    // Runs last, so every field above is already assigned when it is called.
    setupScreen();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here is given back to replaceNotifier after super.onCreate. Whatever was held
    // before this call is restored, and this activity's helper is in place only during injection
    // and the parent's onCreate.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    setContentView(R.layout.activity_key);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    helper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    helper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    helper.notifyViewChanged(this);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, KeyActivity_.class);
    }

    /**
     * When fragment is set, it starts the activity for a result. Otherwise an Activity context
     * starts it for a result, and any other context falls back to startActivity, where requestCode
     * is not used. The returned PostActivityStarter wraps the same context.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
