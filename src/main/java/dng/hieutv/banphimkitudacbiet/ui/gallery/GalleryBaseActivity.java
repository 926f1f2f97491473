/*
 * Lets the user pick a device image or take a new photo, crop it with uCrop, and then passes the
 * cropped file to the photo detail screen. initViews builds a camera helper and a three-column
 * grid adapter whose first cell is the camera, then asks for storage permissions.
 * onPermissionsGranted with the storage code runs LoadPhotosTask, which queries MediaStore in the
 * background and refills the photos list that the adapter reads. Both photo taps and camera
 * captures go through startCrop, and onActivityResult routes capture and crop results by request
 * code. Back shows a ready ad and finishes when the ad closes.
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseActivity;
import dng.hieutv.banphimkitudacbiet.model.ImageOnPhone;
import dng.hieutv.banphimkitudacbiet.ui.detail.PhotoDetailActivity_;
import dng.hieutv.banphimkitudacbiet.widget.GridSpacingItemDecoration;

import app.util.AdManager;
import app.util.FileUriUtils;
import app.util.PermissionChecker;
import app.util.ToolbarStyler;

import java.io.File;
import java.util.ArrayList;

public class GalleryBaseActivity
  extends BaseActivity
{
  private CameraHelper cameraHelper;
  /**
   * Permission request codes, 101 for camera and 102 for storage, are matched in
   * onPermissionsGranted. The camera capture result uses a separate code, 100.
   */
  private int cameraRequestCode = 101;
  RecyclerView recyclerView;
  /**
   * The adapter holds this same list. LoadPhotosTask refills it in place, and the adapter reads it
   * offset by one to make room for the camera cell.
   */
  private final ArrayList<ImageOnPhone> photos = new ArrayList<>();
  private PhotoAdapter photoAdapter;
  private int storageRequestCode = 102;
  Toolbar toolbar;
  
  private UCrop configureCrop(UCrop crop)
  {
    UCrop.Options options = new UCrop.Options();
    // Quality 100 keeps the saved crop at full quality, and the user can zoom up to 5x.
    options.setCompressionQuality(100);
    options.setMaxScaleMultiplier(5.0F);
    options.setShowCropFrame(true);
    options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    options.setToolbarTitle(getString(R.string.string_crop_photo_title));
    // A single aspect ratio option, 16:9, is offered and selected by default at index 0.
    options.setAspectRatioOptions(0, new AspectRatio("16:9", 16.0F, 9.0F));
    return crop.withOptions(options);
  }
  
  private void handleCropResult(Intent intent)
  {
    // On success the output Uri goes to the detail screen and this activity finishes. A missing
    // output shows an alert instead.
    Uri output = UCrop.getOutput(intent);
    if (output != null)
    {
      PhotoDetailActivity_.builder(this).setUri(output).start();
      finish();
      return;
    }
    showAlert("Error crop this photo");
  }
  
  private void startCrop(String path)
  {
    // A null Uri for the source file means nothing happens. The crop always writes to the same
    // file name in the cache directory, so each crop replaces the previous one.
    Uri uri = FileUriUtils.getUriForFile(this, new File(path));
    if (uri != null) {
      configureCrop(UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), ".png")))).start(this);
    }
  }
  
  private void openCamera()
  {
    // Both storage write and camera permissions are needed before launching. Otherwise the base
    // asks for both under the camera code, and the grant calls this method again.
    if (PermissionChecker.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionChecker.isPermissionGranted(this, Manifest.permission.CAMERA))
    {
      if (this.cameraHelper != null) {
        this.cameraHelper.launchCamera(this, 100);
      }
    }
    else
    {
      super.checkPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, R.string.string_runtime_permissions_txt, this.cameraRequestCode);
    }
  }
  
  public void onPermissionsGranted(int requestCode)
  {
    // On a storage grant the grid is hidden while photos load; onPostExecute shows it again.
    if (requestCode == this.storageRequestCode)
    {
      this.recyclerView.setVisibility(View.GONE);
      new LoadPhotosTask().execute();
      return;
    }
    if (requestCode == this.cameraRequestCode) {
      openCamera();
    }
  }
  
  protected void setupToolbar()
  {
    ToolbarStyler.styleToolbar(this.toolbar, this);
    this.toolbar.setTitle(getString(R.string.string_gallery_title));
  }
  
  protected void initViews()
  {
    this.cameraHelper = new CameraHelper(this);
    // Uses the public directory with the given authority and no label.
    this.cameraHelper.setConfig(new FileProviderConfig(true, "com.example.keyboard.fileprovider"));
    this.photoAdapter = new PhotoAdapter(this, this.photos, new PhotoAdapter.PhotoAdapterListener()
    {
      public void onCameraClicked()
      {
        // The camera cell asks only for CAMERA under the camera code. On grant, openCamera
        // rechecks and may then ask for storage as well.
        GalleryBaseActivity.super.checkPermissions(new String[] { Manifest.permission.CAMERA }, R.string.string_runtime_permissions_txt, cameraRequestCode);
      }
      
      public void onPhotoClicked(ImageOnPhone image)
      {
        GalleryBaseActivity.this.startCrop(image.getPath());
      }
    });
    this.recyclerView.setVisibility(View.GONE);
    this.recyclerView.setHasFixedSize(true);
    // These 3 columns must agree with the 3 in the spacing decoration and with PhotoAdapter's
    // division of the screen width by 3.
    this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.grid_gallery_spacing), true));
    this.recyclerView.setAdapter(this.photoAdapter);
    // This comes last in setup, so the storage grant triggers the first photo load through
    // onPermissionsGranted.
    super.checkPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, R.string.string_runtime_permissions_txt, this.storageRequestCode);
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK)
    {
      // 100: camera capture
      if (requestCode == 100)
      {
        // The crop starts from the file the helper saved. Its result comes back under
        // UCrop.REQUEST_CROP.
        startCrop(this.cameraHelper.getFilePath());
      }
      else if (requestCode == UCrop.REQUEST_CROP)
      {
        handleCropResult(data);
        return;
      }
    }
    // uCrop reported an error
    else if (resultCode == UCrop.RESULT_ERROR)
    {
      showAlert("Error crop this photo");
      return;
    }
  }
  
  public void onBackPressed()
  {
    // When an ad is loaded, finishing waits until the ad closes; otherwise back behaves normally.
    if (AdManager.getInstance().isAdReady()) {
      showAd(new AdManager.AdCloseListener()
      {
        public void onAdClosed()
        {
          GalleryBaseActivity.this.finish();
        }
      });
      return;
    }
    super.onBackPressed();
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    onBackPressed();
    return true;
  }
  
  private class LoadPhotosTask
    extends AsyncTask<Void, Void, ArrayList<ImageOnPhone>>
  {
    private Cursor cursor;
    
    protected ArrayList<ImageOnPhone> doInBackground(Void... params)
    {
      ArrayList<ImageOnPhone> result = new ArrayList<>();
      // On Android 6 and later without read permission, the task asks again and returns an empty
      // list, so the grid shows only the camera cell.
      if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(GalleryBaseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
      {
        ActivityCompat.requestPermissions(GalleryBaseActivity.this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, GalleryBaseActivity.this.storageRequestCode);
        return result;
      }
      // _data holds the file path and _id the row id. Rows are sorted ascending by _id.
      String[] projection = { "_data", "_id" };
      this.cursor = GalleryBaseActivity.this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "_id");
      int dataColumn = 0;
      int count;
      // A null cursor leaves count at 0, so the loop below never touches it.
      if (this.cursor != null) {
        count = this.cursor.getCount();
      } else {
        count = 0;
      }
      int idColumn;
      if (this.cursor != null) {
        idColumn = this.cursor.getColumnIndex("_id");
      } else {
        idColumn = 0;
      }
      if (this.cursor != null) {
        dataColumn = this.cursor.getColumnIndex("_data");
      }
      // walk from the last row so the newest images come first
      for (int position = count - 1; position >= 0 && !isCancelled(); position--)
      {
        this.cursor.moveToPosition(position);
        int id = this.cursor.getInt(idColumn);
        String path = this.cursor.getString(dataColumn);
        ImageOnPhone image = new ImageOnPhone();
        image.setId(id);
        image.setPath(path);
        result.add(image);
      }
      if (this.cursor != null) {
        this.cursor.close();
      }
      try
      {
        // A short fixed pause before delivering the results. An interrupt just ends it early.
        Thread.sleep(200L);
      }
      catch (InterruptedException e)
      {
      }
      return result;
    }
    
    protected void onPostExecute(ArrayList<ImageOnPhone> images)
    {
      super.onPostExecute(images);
      // A cancelled result is treated as empty, which leaves only the camera cell.
      if (isCancelled()) {
        images = null;
      }
      // Clearing and refilling in place keeps the same list object the adapter holds.
      GalleryBaseActivity.this.photos.clear();
      if ((images != null) && (!images.isEmpty())) {
        GalleryBaseActivity.this.photos.addAll(0, images);
      }
      GalleryBaseActivity.this.photoAdapter.notifyDataSetChanged();
      GalleryBaseActivity.this.recyclerView.setVisibility(View.VISIBLE);
    }
    
    protected void onPreExecute()
    {
      super.onPreExecute();
    }
  }
}
