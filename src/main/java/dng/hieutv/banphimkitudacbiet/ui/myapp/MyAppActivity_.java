/*
 * Extends MoreAppsActivity to bind its views through the AndroidAnnotations view-notification API,
 * and adds an IntentBuilder for starting it. onCreate installs its own OnViewChangedNotifier,
 * registers this activity through inject, restores the previous notifier, then inflates
 * activity_my_app. Every setContentView overload calls notifyViewChanged, which reaches
 * onViewChanged. That method finds the list and toolbar by id, stores them in the inherited fields
 * and calls setupViews, so both fields stay null until a content view is set.
 */
package dng.hieutv.banphimkitudacbiet.ui.myapp;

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

public final class MyAppActivity_
  extends MoreAppsActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
  
  public static MyAppActivity_.IntentBuilder builder(Context context)
  {
    return new MyAppActivity_.IntentBuilder(context);
  }
  
  private void inject(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for an id missing from the layout, and setupViews then fails on
    // the null toolbar or list; each later setContentView call repeats this lookup and setup.
    this.recyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
    this.toolbar = hasViews.internalFindViewById(R.id.mToolbar);
    setupViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Listeners registered during inject() go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.helper);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restored only after super.onCreate, so any registration made during superclass setup also
    // lands on helper, while outside code keeps its own notifier afterwards.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the overridden setContentView, which fires onViewChanged and through it
    // setupViews.
    setContentView(R.layout.activity_my_app);
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.helper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.helper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.helper.notifyViewChanged(this);
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<MyAppActivity_.IntentBuilder>
  {
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, MyAppActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Prefers the fragment when one is held. Otherwise an Activity context starts for a result
      // with the request code and lastOptions, and any other context falls back to plain
      // startActivity, which returns no result.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
        if (this.context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
          this.context.startActivity(this.intent);
        }
      }
      return new PostActivityStarter(this.context);
    }
  }
}
