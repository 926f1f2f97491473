/*
 * Key settings screen that lets the user toggle volume, key preview, suggestions and vibration,
 * set a vibration strength and key color, and move on to the background, font, keyboard test and
 * input method picker screens. Every choice is stored through SharedPrefs. initViews builds
 * the color dialog and attaches all listeners. onResume registers the input method receiver and
 * copies saved values back into the widgets, and onPause unregisters it. The package-private
 * widget fields are assigned by the subclass before these methods use them. Most navigation goes
 * through showAd, with the launch placed inside onAdClosed.
 */
package dng.hieutv.banphimkitudacbiet.ui.key;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.ui.TryKeyboardActivity_;
import dng.hieutv.banphimkitudacbiet.ui.background.BackgroundActivity_;
import dng.hieutv.banphimkitudacbiet.ui.phong.FontActivity_;
import dng.hieutv.banphimkitudacbiet.widget.LineSeekBar;

import app.prefs.SharedPrefs;
import app.util.AdManager;
import app.util.ToolbarStyler;

import yuku.ambilwarna.AmbilWarnaDialog;

public class KeySettingsActivity extends BaseActivity {

  Toolbar toolbar;
  NestedScrollView nestedScrollView;
  SwitchCompat volumeSwitch;
  SwitchCompat keyPreviewSwitch;
  SwitchCompat suggestionSwitch;
  SwitchCompat vibrationSwitch;
  LineSeekBar vibrationSeekBar;
  AppCompatTextView vibrationValueText;
  private AmbilWarnaDialog colorPicker;
  private InputMethodManager inputMethodManager;

  /**
   * Matches by substring: the default input method id must contain this app's package name. A null
   * or empty setting yields false before contains is reached.
   */
  private boolean isOwnImeSelected(Context context) {
    String defaultIme = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    return !TextUtils.isEmpty(defaultIme) && defaultIme.contains(context.getPackageName());
  }
  @Override
  public void onPermissionsGranted(int requestCode) {

  }
  @Override
  protected void setupToolbar() {
    ToolbarStyler.styleToolbar(toolbar, this);
    toolbar.setTitle(getString(R.string.string_setting_key));
  }
  // Set on touch so that only switch changes made by the user are saved
  private Boolean userTouched = false;

  /**
   * Relies on the widget fields already being assigned; otherwise the first call on them throws
   * NullPointerException.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void initViews() {
    inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(
        INPUT_METHOD_SERVICE);
    colorPicker = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
      @Override
      public void onCancel(AmbilWarnaDialog dialog) {

      }

      @Override
      public void onOk(AmbilWarnaDialog dialog, int color) {
        // Only OK saves a color; cancelling leaves the stored value unchanged.
        SharedPrefs.saveInt("SHARE_PRE_VALUE_COLOR", color);
        showToast(getString(R.string.string_setting_color_change));
      }
    });
      vibrationSeekBar.reset();
    vibrationSeekBar.setRange(20, 100, 60, 1f);
    // A stored 0 is treated as unset and becomes 20, so with nothing saved the bar starts at 20.
    int vibrationPosition = SharedPrefs.getInt("SHARE_PRE_VALUE_VIBRATION_POSITION");
    if (vibrationPosition == 0)
        vibrationPosition = 20;
    vibrationSeekBar.setValue(vibrationPosition);
    vibrationSeekBar.setOnSeekChangeListener(new LineSeekBar.OnSeekChangeListener() {
        @Override
        public void onSeekStopped(float value, float duration) {
            // Saving happens only here, truncated to int: 57.8 is stored as 57. onSeekChanged
            // below only refreshes the label, so values passed while dragging are not saved by
            // this listener.
            SharedPrefs.saveInt("SHARE_PRE_VALUE_VIBRATION_POSITION", (int) value);
        }

        @Override
        public void onSeekChanged(float value, float duration) {
            vibrationValueText.setText(String.valueOf((int) value));
        }
    });
    // userTouched is shared by all four switches. A touch sets it and returns false so the switch
    // still handles the gesture. The next check change then saves the new state and clears the
    // flag.
    volumeSwitch.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        userTouched = true;
        return false;
      }
    });
    volumeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (userTouched) {
          userTouched = false;
          SharedPrefs.saveBoolean("SHARE_PRE_VALUE_VOLUME", isChecked);
        }
      }
    });
    keyPreviewSwitch.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        userTouched = true;
        return false;
      }
    });
    keyPreviewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (userTouched) {
          userTouched = false;
          SharedPrefs.saveBoolean("SHARE_PRE_VALUE_KEY_PREVIEW", isChecked);
        }
      }
    });
    suggestionSwitch.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        userTouched = true;
        return false;
      }
    });
    suggestionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (userTouched) {
          userTouched = false;
          SharedPrefs.saveBoolean("SHARE_PRE_VALUE_SUGGESTION", isChecked);
        }
      }
    });
    vibrationSwitch.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        userTouched = true;
        return false;
      }
    });
    vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (userTouched) {
          userTouched = false;
          SharedPrefs.saveBoolean("SHARE_PRE_VALUE_VIBRATION", isChecked);
          // Visibility follows the value just saved, so turning vibration off hides both the seek
          // bar and its label until it is turned back on.
          vibrationSeekBar.setVisibility(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VIBRATION") ? View.VISIBLE : View.GONE);
          vibrationValueText.setVisibility(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VIBRATION") ? View.VISIBLE : View.GONE);
        }
      }
    });
    nestedScrollView.setScrollbarFadingEnabled(false);
    // One-shot listener: on the first layout pass it lets the scroll view take focus ahead of its
    // children, then removes itself. The removal method is chosen by API level because
    // removeOnGlobalLayoutListener exists only from Jelly Bean.
    nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @SuppressLint("NewApi")
      @Override
      public void onGlobalLayout() {
          nestedScrollView.setFocusableInTouchMode(true);
        nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          } else {
              nestedScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }
      }
    });
  }

  void openBackgroundSettings() {
      showAd(new AdManager.AdCloseListener() {
          @Override
          public void onAdClosed() {
              // The background screen starts from onAdClosed, so it opens only once the ad manager
              // reports the ad closed.
              BackgroundActivity_.intent(KeySettingsActivity.this).start();
          }
      });
  }

  void showColorPicker() {
    // Skips when the dialog is already on screen or was never built, so repeated taps do not show
    // it twice.
    if (colorPicker != null && !colorPicker.getDialog().isShowing())
      colorPicker.getDialog().show();
  }

  void showInputMethodPicker() {
    if (inputMethodManager != null) {
      inputMethodManager.showInputMethodPicker();
    }
  }

  void enableKeyboard() {
    // When this app is already the default input method, the test screen opens after the ad.
    // Otherwise a prompt built from the enable label and the app name appears, and its OK button
    // dismisses it and opens the system input method picker.
    if(isOwnImeSelected(this)){
        showAd(new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                TryKeyboardActivity_
                        .intent(KeySettingsActivity.this)
                        .start();
            }
        });
    }
    else {
      new AlertDialog.Builder(this)
          .setMessage(getString(R.string.string_enable_label_selected_keyboard) + " " + getString(R.string.app_name))
          .setCancelable(false)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              if (inputMethodManager != null) {
                inputMethodManager.showInputMethodPicker();
              }
            }
          })
          .show();
    }
  }

  void openFontSettings() {
      showAd(new AdManager.AdCloseListener() {
          @Override
          public void onAdClosed() {
              FontActivity_.builder(KeySettingsActivity.this).start();
          }
      });
  }

  @Override
  public void onBackPressed() {
      // With an ad ready, back shows it and finishes the activity once it closes. Without one, the
      // default back handling runs immediately.
      if (AdManager.getInstance().isAdReady()) {
          showAd(new AdManager.AdCloseListener() {
              @Override
              public void onAdClosed() {
                  finish();
              }
          });
      } else {
          super.onBackPressed();
      }
  }

    // Opens the keyboard test screen once this keyboard becomes the selected input method
    private class InputMethodChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action is registered in onResume, so other broadcasts do not reach here in
            // practice.
            if (action.equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                if (isOwnImeSelected(KeySettingsActivity.this)) {
                    // The test screen is started on the UI thread. If the new default is another
                    // input method, the same enable message is shown as a toast instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TryKeyboardActivity_
                                    .intent(KeySettingsActivity.this)
                                    .start();
                        }
                    });
                } else {
                    showToast(getString(R.string.string_enable_label_selected_keyboard) + " " + getString(R.string.app_name));
                }
            }
        }
    }

    private InputMethodChangedReceiver inputMethodReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity instance and registered only between onResume and onPause.
        inputMethodReceiver = new InputMethodChangedReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity window.
        if (colorPicker != null && colorPicker.getDialog().isShowing())
            colorPicker.getDialog().dismiss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            // The toolbar's home button goes through onBackPressed, so it gets the same
            // ad-then-finish handling as the back key.
            case android.R.id.home:
                onBackPressed();
                res = true;
                break;

            default:
                res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inputMethodReceiver != null) {
            unregisterReceiver(inputMethodReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        // Registered on every resume and balanced by the unregister in onPause.
        registerReceiver(inputMethodReceiver, filter);
        // These setChecked calls fire the change listeners, but userTouched is false here, so the
        // loaded values are not written back.
        volumeSwitch.setChecked(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VOLUME"));
        vibrationSwitch.setChecked(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VIBRATION"));
        keyPreviewSwitch.setChecked(SharedPrefs.getBoolean("SHARE_PRE_VALUE_KEY_PREVIEW"));
        suggestionSwitch.setChecked(SharedPrefs.getBoolean("SHARE_PRE_VALUE_SUGGESTION"));
        vibrationSeekBar.setVisibility(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VIBRATION") ? View.VISIBLE : View.GONE);
        vibrationValueText.setVisibility(SharedPrefs.getBoolean("SHARE_PRE_VALUE_VIBRATION") ? View.VISIBLE : View.GONE);
        // Same 0-to-20 fallback as in initViews, so the label shows 20 when nothing has been
        // saved.
        int vibration = SharedPrefs.getInt("SHARE_PRE_VALUE_VIBRATION_POSITION");
        if ( vibration == 0)
            vibration = 20;
        vibrationValueText.setText( String.valueOf( vibration ));
    }


}
