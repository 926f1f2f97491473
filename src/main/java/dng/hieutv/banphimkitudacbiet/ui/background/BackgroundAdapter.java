/*
 * Shows a vertical list of fixed-height banner rows and reports taps to a listener. The row height
 * is computed once in the constructor and applied by each view holder. The first row shows a text
 * label in place of its image. A click passes the holder's current adapter position and the row
 * view.
 */
package dng.hieutv.banphimkitudacbiet.ui.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.model.OtherApp;

import app.util.ScreenUtil;

import java.util.List;

public class BackgroundAdapter extends BaseRecyclerAdapter {
    private List<OtherApp> banners;
    private Context context;
    private OnItemClickListener listener;
    private int imageHeight;

    /**
     * Keeps the list by reference, so later changes show after notifyDataSetChanged. Worked
     * height: a 1080px-wide screen at 3x density gives (1080 - 96) * 500 / 1024 = 480px.
     * Multiplying before dividing keeps integer precision.
     */
    public BackgroundAdapter(Context context, List<OtherApp> list, OnItemClickListener listener) {
        super(context);
        this.banners = list;
        this.context = context;
        // Banner images are 1024x500, scaled to the screen width minus 16dp margins
        this.imageHeight = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, 16) * 2) * 500 / 1024;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_background, parent, false);
        return new ItemViewHolder(imageHeight, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Setting 0 first clears the recycled holder's previous image before the row's own
        // resource is set.
        itemHolder.bannerImage.setImageResource(0);
        itemHolder.bannerImage.setImageResource(banners.get(position).getBannerId());

        // Row 0 shows the default label and hides its image with INVISIBLE, which keeps the
        // image's space. Other rows remove the label with GONE.
        itemHolder.defaultLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        itemHolder.bannerImage.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return banners == null ? 0 : banners.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView bannerImage;

        private AppCompatTextView defaultLabel;

        public ItemViewHolder(int height, final View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.img_banner);
            defaultLabel = itemView.findViewById(R.id.mTvDefault);

            // Inflating with the parent gives the row layout params, so its height can be set
            // here, once per holder.
            itemView.getLayoutParams().height = height;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Read at click time so the position matches the row's current place in
                        // the adapter.
                        int position = getAdapterPosition();
                        listener.onItemClick(position, itemView);
                    }
                }
            });
        }
    }
}
