/*
 * Concrete enable screen. Its onCreate registers the activity as a view-change listener on its own
 * notifier and then sets the activity_enable layout, which triggers onViewChanged. onViewChanged
 * looks up the two buttons and the toolbar, wires the enable button to showKeyboardDialog and the
 * selected button to showInputMethodPicker, and then calls setupScreen. A nested builder starts
 * the activity from a fragment, an activity or any other context.
 */
package dng.hieutv.banphimkitudacbiet.ui.enable;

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

public final class EnableActivity_
  extends EnableActivityBase
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  public static EnableActivityBuilder newBuilder(Context context)
  {
    return new EnableActivityBuilder(context);
  }
  
  private void inject(Bundle savedInstanceState)
  {
    // The listener goes to whichever notifier is current; onCreate has just made that this
    // instance's injector.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.enableButton = hasViews.internalFindViewById(R.id.mBtnEnable);
    this.selectedButton = hasViews.internalFindViewById(R.id.mBtnSelected);
    this.toolbar = hasViews.internalFindViewById(R.id.mToolbar);
    // A lookup returns null when the layout lacks that id, so a click listener is attached only to
    // the buttons that were found.
    if (this.enableButton != null) {
      this.enableButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          EnableActivity_.this.showKeyboardDialog();
        }
      });
    }
    if (this.selectedButton != null) {
      this.selectedButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          EnableActivity_.this.showInputMethodPicker();
        }
      });
    }
    // Runs after every setContentView call, not only the first, so the base setup repeats if the
    // content is replaced.
    setupScreen();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping the notifier in before inject and the base onCreate sends registrations made in
    // that window to this instance; restoring it afterwards leaves the previous notifier current
    // again.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the restore, but it still reaches onViewChanged because
    // setContentView notifies this.injector directly.
    setContentView(R.layout.activity_enable);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
  
  public static class EnableActivityBuilder
    extends ActivityIntentBuilder<EnableActivityBuilder>
  {
    private Fragment fragment;
    
    public EnableActivityBuilder(Context context)
    {
      super(context, EnableActivity_.class);
    }
    
    public PostActivityStarter startForResult(int requestCode)
    {
      // A fragment takes precedence. Next, an Activity context starts the screen for a result
      // using the last options. Any other context gets a plain start, where the request code has
      // no effect and no result can come back.
      if (this.fragment != null)
      {
        this.fragment.startActivityForResult(this.intent, requestCode);
        return new PostActivityStarter(this.context);
      }
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        return new PostActivityStarter(this.context);
      }
      this.context.startActivity(this.intent);
      return new PostActivityStarter(this.context);
    }
  }
}
