/*
 * Walks the user through turning on this app's keyboard and then choosing it as the default input
 * method. A receiver registered in onCreate and unregistered in onDestroy watches input-method
 * changes: when the default-input-method setting contains this package name it opens the main
 * screen and finishes, otherwise it shows a toast. onResume hides the enable button once an
 * enabled input method belongs to this package. The enable button leads to a dialog that opens the
 * system input settings, and the selected button opens the system input method picker. The
 * subclass fills the package-private view fields from the layout.
 */
package dng.hieutv.banphimkitudacbiet.ui.enable;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.ui.MainActivity_;

import app.dialog.KeyboardDialog;
import app.util.ToolbarStyler;

public class EnableActivityBase
  extends BaseActivity
{
  AppCompatButton enableButton;
  private InputMethodManager inputMethodManager;
  private KeyboardDialog keyboardDialog;
  private InputMethodChangeReceiver receiver;
  AppCompatButton selectedButton;
  Toolbar toolbar;
  
  private boolean isDefaultInputMethodSelected(Context context)
  {
    // A null or empty setting counts as not selected.
    String inputMethodId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    if (TextUtils.isEmpty(inputMethodId)) {
      return false;
    }
    // Substring match, so any id that contains this package name, such as one of the form
    // package/service, counts as this app's keyboard.
    return inputMethodId.contains(context.getPackageName());
  }
  
  private boolean isKeyboardEnabled()
  {
    // Being enabled is separate from being the default, so the button can hide while another
    // keyboard is still in use. Returns at the first input method whose package equals this app's.
    for (InputMethodInfo info : ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList()) {
      if (info.getPackageName().equals(getPackageName())) {
        return true;
      }
    }
    return false;
  }
  
  public void onPermissionsGranted(int requestCode) {}
  
  protected void setupToolbar()
  {
    ToolbarStyler.styleToolbar(this.toolbar, this);
    this.toolbar.setTitle(getString(R.string.string_enable_title));
  }
  
  protected void initViews()
  {
    this.inputMethodManager = ((InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    // The gallery callback closes the dialog and opens the system input method settings. If no
    // activity handles that action, the exception is swallowed and the user stays on this screen.
    // The camera callback does nothing.
    this.keyboardDialog = new KeyboardDialog(this, R.style.TransparentDialog, new KeyboardDialog.PickListener()
    {
      public void onGallery()
      {
        EnableActivityBase.this.keyboardDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
          EnableActivityBase.this.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
        }
      }
      
      public void onCamera() {}
    });
  }
  
  void showInputMethodPicker()
  {
    // The manager is null until initViews has run.
    if (this.inputMethodManager != null) {
      this.inputMethodManager.showInputMethodPicker();
    }
  }
  
  void showKeyboardDialog()
  {
    // The isShowing check keeps a second tap from showing the dialog again.
    if ((this.keyboardDialog != null) && (!this.keyboardDialog.isShowing())) {
      this.keyboardDialog.show();
    }
  }
  
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.receiver = new InputMethodChangeReceiver();
    IntentFilter filter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
    registerReceiver(this.receiver, filter);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // A visible dialog is dismissed so it does not outlive the activity window.
    if ((this.keyboardDialog != null) && (this.keyboardDialog.isShowing())) {
      this.keyboardDialog.dismiss();
    }
    if (this.receiver != null) {
      unregisterReceiver(this.receiver);
    }
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Only the toolbar home item is handled here, and it behaves like the back key.
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    onBackPressed();
    return true;
  }
  
  protected void onResume()
  {
    super.onResume();
    int visibility;
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when it
    // hides.
    if (isKeyboardEnabled()) {
      visibility = View.INVISIBLE;
    } else {
      visibility = View.VISIBLE;
    }
    this.enableButton.setVisibility(visibility);
  }
  
  private class InputMethodChangeReceiver
    extends BroadcastReceiver
  {
    public void onReceive(Context context, Intent intent)
    {
      if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED))
      {
        // When this keyboard has become the default, the user goes on to the main screen and this
        // one finishes, so back does not return here. Otherwise a toast made of a label string and
        // the app name is shown.
        if (EnableActivityBase.this.isDefaultInputMethodSelected(EnableActivityBase.this))
        {
          MainActivity_.intent(EnableActivityBase.this).start();
          EnableActivityBase.this.finish();
          return;
        }
        EnableActivityBase.this.showToast(EnableActivityBase.this.getString(R.string.string_enable_label_selected_keyboard) + " " + EnableActivityBase.this.getString(R.string.app_name));
      }
    }
  }
}
