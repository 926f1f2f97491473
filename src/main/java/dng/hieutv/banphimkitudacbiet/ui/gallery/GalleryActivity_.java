/*
 * Concrete gallery screen, built like the enable screen. onCreate swaps in this instance's
 * notifier, registers the activity as listener, runs the base onCreate, restores the previous
 * notifier and then sets the activity_gallery layout. The resulting onViewChanged fills the
 * toolbar and recycler view fields and calls setupScreen, so those fields are set only once the
 * layout has been applied.
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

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

public final class GalleryActivity_
  extends GalleryBaseActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  public static GalleryActivityBuilder newBuilder(Context context)
  {
    return new GalleryActivityBuilder(context);
  }
  
  private void inject(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // The base class uses both fields without null checks, so the layout has to contain these ids.
    this.toolbar = hasViews.internalFindViewById(R.id.mToolbar);
    this.recyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
    setupScreen();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Listeners registered between here and the restore attach to this instance's injector rather
    // than to the previously current notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // setContentView notifies this.injector itself, so onViewChanged runs even though the notifier
    // was already restored.
    setContentView(R.layout.activity_gallery);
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
  
  public static class GalleryActivityBuilder
    extends ActivityIntentBuilder<GalleryActivityBuilder>
  {
    private Fragment fragment;
    
    public GalleryActivityBuilder(Context context)
    {
      super(context, GalleryActivity_.class);
    }
    
    /**
     * A fragment comes first. Next, an Activity context starts the screen for a result with the
     * last options. Otherwise there is a plain start that ignores the request code. Every path
     * returns a starter for the same context.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragment != null)
      {
        this.fragment.startActivityForResult(this.intent, requestCode);
      }
      else
      {
        if (this.context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        } else {
          this.context.startActivity(this.intent);
        }
      }
      return new PostActivityStarter(this.context);
    }
  }
}
