/*
 * Wraps the display base activity so that each setContentView overload tells a per-instance
 * OnViewChangedNotifier that the view tree changed. During onCreate that notifier is made the
 * current one, so any listener registered in that window attaches to it, and the previous notifier
 * is put back afterwards.
 */
package dng.hieutv.banphimkitudacbiet.ui.display;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DisplayActivity_
  extends DisplayBaseActivity
  implements HasViews
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  private void init(Bundle savedInstanceState) {}
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // init registers nothing, so only listeners added while the base onCreate runs can end up on
    // this injector.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
}
