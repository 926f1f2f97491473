/*
 * Shows a list of other apps as banner images and opens the Play Store page of the one that is
 * tapped. It then shows an interstitial ad, and the screen finishes when that ad is closed or
 * fails to load. The recyclerView and toolbar fields are package-private and are never looked up
 * here, so a subclass must assign them before calling setupViews. setupViews builds a fixed
 * OtherApp list, binds it to OtherAppAdapter and ends with initAd. finish drops the exit
 * animation, and onDestroy releases the ad manager.
 */
package dng.hieutv.banphimkitudacbiet.ui.myapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.common.ads.InterstitialAdListener;
import app.lib.common.ads.InterstitialAdManager;
import app.util.ToolbarStyler;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.model.OtherApp;
import dng.hieutv.banphimkitudacbiet.ui.khac.OtherAppAdapter;

import java.util.ArrayList;

public class MoreAppsActivity
  extends AppCompatActivity
{
  /**
   * Created by initAd and released in onDestroy; a null value means no manager is held, and initAd
   * relies on that to avoid building a second one.
   */
  private InterstitialAdManager interstitialAd;
  RecyclerView recyclerView;
  Toolbar toolbar;
  
  private void openPlayStore(String packageId)
  {
    try
    {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
    }
    catch (ActivityNotFoundException e)
    {
      // No Play Store app installed: open the store web page instead
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
    }
  }
  
  private void initAd()
  {
    // Only the first call builds and shows an ad; a later call, such as a repeated setupViews,
    // does nothing until onDestroy clears the field.
    if (this.interstitialAd == null)
    {
      this.interstitialAd = new InterstitialAdManager(this);
      this.interstitialAd.setListener(new InterstitialAdListener()
      {
        @Override
        public void onAdClosed()
        {
          MoreAppsActivity.this.finish();
        }
        
        @Override
        public void onAdFailedToLoad()
        {
          MoreAppsActivity.this.finish();
        }
        
        @Override
        public void onAdLoaded() {}
        
        @Override
        public void onAdOpened() {}
      });
      // show() runs right after the listener is attached, so either the close or the load-failure
      // callback ends this activity through finish.
      this.interstitialAd.show();
    }
  }
  
  void setupViews()
  {
    ToolbarStyler.styleToolbar(this.toolbar, this);
    this.toolbar.setTitle(getString(R.string.string_create_other_app));
    ArrayList<OtherApp> apps = new ArrayList<>();
    // Each entry pairs a drawable banner with the package id opened on tap, and list order is the
    // row order on screen.
    apps.add(OtherApp.builder().bannerId(R.drawable.img_all_document).packageId("com.document.office.docx.viewer.pdfreader.free").build());
    apps.add(OtherApp.builder().bannerId(R.drawable.img_edge).packageId("com.lightingcolor.border.edgeround.screen.free").build());
    apps.add(OtherApp.builder().bannerId(R.drawable.img_fancy).packageId("com.fancytext.generator.stylist.free").build());
    apps.add(OtherApp.builder().bannerId(R.drawable.ic_banner_cool).packageId("com.macbookpro.macintosh.coolsymbols").build());
    apps.add(OtherApp.builder().bannerId(R.drawable.img_text_on_photo).packageId("textart.coolsymbols.ghepanh.kitudacbiet").build());
    OtherAppAdapter adapter = new OtherAppAdapter(this, apps, new BaseRecyclerAdapter.OnItemClickListener()
    {
      @Override
      public void onItemClick(int position, View view)
      {
        // position indexes the same apps list given to the adapter, so tapping row 2 opens the
        // third entry's package id.
        MoreAppsActivity.this.openPlayStore(apps.get(position).getPackageId());
      }
    });
    this.recyclerView.setAdapter(adapter);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.recyclerView.setHasFixedSize(true);
    initAd();
  }
  
  @Override
  public void finish()
  {
    // Passing zero for both resources disables the exit animation. It is set after
    // super.finish(), which prepares the transition.
    super.finish();
    overridePendingTransition(0, 0);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The null check skips cleanup when no manager was created, and clearing the field stops a
    // second destroy call on the same manager.
    if (this.interstitialAd != null)
    {
      this.interstitialAd.destroy();
      this.interstitialAd = null;
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Only the toolbar's home (up) item is handled here, by behaving like the back button;
    // returning true marks it consumed, and any other item goes to the superclass.
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    onBackPressed();
    return true;
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
