/*
 * Subclass of KeySettingsActivity that binds the key settings screen's views, wires their clicks,
 * and provides a builder for launching it. In onCreate it calls c_2.a with its own helper, runs
 * injectDependencies and the parent onCreate, then passes the earlier value back to c_2.a before
 * inflating activity_key. Every setContentView overload hands this activity to helper.a right
 * after the content is set. The activity also acts as the view finder through a(int). a(a_2) fills
 * the parent's widget fields, so they stay null until it runs.
 */
package dng.hieutv.banphimkitudacbiet.ui.key;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.widget.LineSeekBar;

import j.a.a.a.e_2;
import j.a.a.b.b_2;
import j.a.a.b.c_2;

public final class KeyActivity_ extends KeySettingsActivity
    implements j.a.a.b.a_2, b_2 {
  private final c_2 helper = new c_2();

  /**
   * Entry point for launching this screen; the returned builder starts the activity through
   * b(int).
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  private void injectDependencies(Bundle savedInstanceState) {
    c_2.a((b_2) this);
  }

  /**
   * Looks the id up in this activity's content view, so it yields null before setContentView has
   * run or when the layout lacks the id.
   */
  @Override
  public <T extends View> T a(int id) {
    return findViewById(id);
  }

  @Override
  public void a(j.a.a.b.a_2 finder) {
    // Views are cast straight from the finder. A missing id leaves the field null, while a view of
    // another type throws ClassCastException here.
    toolbar = (Toolbar) finder.a(R.id.mToolbar);
    nestedScrollView = (NestedScrollView) finder.a(R.id.mNestedScrollView);
    volumeSwitch = (SwitchCompat) finder.a(R.id.mSwitchCompat);
    keyPreviewSwitch = (SwitchCompat) finder.a(R.id.mSwitchCompatKeyPreview);
    suggestionSwitch = (SwitchCompat) finder.a(R.id.mSwitchCompatSuggestion);
    vibrationSwitch = (SwitchCompat) finder.a(R.id.mSwitchVibration);
    vibrationSeekBar = (LineSeekBar) finder.a(R.id.mSeekBar);
    vibrationValueText = (AppCompatTextView) finder.a(R.id.mTvValue);
    View view_background = finder.a(R.id.mViewBackground);
    View view_color = finder.a(R.id.mViewColor);
    View view_font = finder.a(R.id.mViewFont);
    View view_try = finder.a(R.id.mViewTry);
    View view_change_key = finder.a(R.id.mViewChangeKey);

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
    // The value returned here is given back to c_2.a after super.onCreate. Whatever was held
    // before this call is restored, and this activity's helper is in place only during injection
    // and the parent's onCreate.
    c_2 previousHelper = c_2.a(helper);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.a(previousHelper);
    setContentView(R.layout.activity_key);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    helper.a((j.a.a.b.a_2) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    helper.a((j.a.a.b.a_2) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    helper.a((j.a.a.b.a_2) this);
  }

  public static class IntentBuilder extends j.a.a.a.a_2<IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, KeyActivity_.class);
    }

    /**
     * When fragment is set, it starts the activity for a result. Otherwise an Activity context
     * starts it for a result, and any other context falls back to startActivity, where requestCode
     * is not used. The returned e_2 wraps the same context.
     */
    @Override
    public e_2 b(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(b, requestCode);
      } else {
        if (a instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) a, b, requestCode, c);
        } else {
          a.startActivity(b);
        }
      }
      return new e_2(a);
    }
  }
}
