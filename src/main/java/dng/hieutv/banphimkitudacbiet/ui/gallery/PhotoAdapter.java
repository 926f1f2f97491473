/*
 * Feeds the gallery grid. Position 0 is the camera cell and position n shows photos[n-1], so the
 * item count is the list size plus one. Each inflated cell gets a fixed height of a third of the
 * screen width minus spacing. Photo cells load through Picasso from a Uri built from the file
 * path, and clicks on either cell type go to PhotoAdapterListener. The list belongs to the caller
 * and is read live, so the caller calls notifyDataSetChanged after changing it.
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.model.ImageOnPhone;

import app.util.FileUriUtils;
import app.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter
  extends BaseRecyclerAdapter
{
  private final ArrayList<ImageOnPhone> photos;
  private final PhotoAdapterListener listener;
  private final int itemSize;
  
  public PhotoAdapter(Context context, ArrayList<ImageOnPhone> photos, PhotoAdapterListener listener)
  {
    super(context);
    this.photos = photos;
    this.listener = listener;
    // three columns with spacing on both sides
    this.itemSize = ((ScreenUtil.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.grid_gallery_spacing) * 2) / 3);
  }
  
  private void bindPhoto(PhotoViewHolder holder, ImageOnPhone image)
  {
    // An empty path or a null Uri skips loading.
    if (!TextUtils.isEmpty(image.getPath()))
    {
      Uri uri = FileUriUtils.getUriForFile(getContext(), new File(image.getPath()));
      if (uri != null)
      {
        // fit() waits for the view's size and decodes to it, and centerCrop fills the cell and
        // trims the overflow.
        Picasso.get().load(uri).fit().centerCrop().into(holder.photoView);
      }
    }
    // Applied on every bind, whether or not an image was loaded.
    holder.cardView.setPreventCornerOverlap(false);
  }
  
  public int getItemViewType(int position)
  {
    int viewType;
    if (position == 0) {
      viewType = ItemType.CAMERA_ITEM.getValue();
    } else {
      viewType = ItemType.PHOTO_ITEM.getValue();
    }
    return viewType;
  }
  
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if (viewType == ItemType.CAMERA_ITEM.getValue())
    {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_gallery_camera, parent, false);
      // Height is forced to itemSize on both cell types, so the camera cell and photo cells line
      // up in the grid.
      view.getLayoutParams().height = this.itemSize;
      return new CameraViewHolder(view);
    }
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_gallery_photo, parent, false);
    view.getLayoutParams().height = this.itemSize;
    return new PhotoViewHolder(view);
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The camera cell needs no binding. Photo indexes are shifted by one, so position 1 shows
    // photos[0].
    if (getItemViewType(position) == ItemType.PHOTO_ITEM.getValue()) {
      bindPhoto((PhotoViewHolder)holder, this.photos.get(position - 1));
    }
  }
  
  public int getItemCount()
  {
    // The extra item is the camera cell; an empty list still shows that one cell.
    return this.photos.size() + 1;
  }
  
  interface PhotoAdapterListener
  {
    void onCameraClicked();
    
    void onPhotoClicked(ImageOnPhone image);
  }
  
  private class CameraViewHolder
    extends RecyclerView.ViewHolder
  {
    public CameraViewHolder(View view)
    {
      super(view);
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          PhotoAdapter.this.listener.onCameraClicked();
        }
      });
    }
  }
  
  private enum ItemType
  {
    /**
     * These values serve as RecyclerView view types, and onCreateViewHolder compares against them.
     */
    CAMERA_ITEM(0),
    PHOTO_ITEM(1);
    
    private final int value;
    
    private ItemType(int value)
    {
      this.value = value;
    }
    
    public int getValue()
    {
      return this.value;
    }
  }
  
  private class PhotoViewHolder
    extends RecyclerView.ViewHolder
  {
    private final ImageView photoView;
    private final CardView cardView;
    
    public PhotoViewHolder(View view)
    {
      super(view);
      this.photoView = view.findViewById(R.id.mImgPhoto);
      this.cardView = view.findViewById(R.id.mCardView);
      this.photoView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          // The position is read at click time and reduced by one to index the list, so it follows
          // changes made after binding.
          PhotoAdapter.this.listener.onPhotoClicked(PhotoAdapter.this.photos.get(PhotoViewHolder.this.getAdapterPosition() - 1));
        }
      });
    }
  }
}
