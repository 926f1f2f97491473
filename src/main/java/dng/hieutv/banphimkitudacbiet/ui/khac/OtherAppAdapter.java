/*
 * Renders each OtherApp as a banner image row and reports taps to a listener supplied by the
 * caller. The row height is computed once in the constructor and applied to every inflated row, so
 * rows keep the banner's proportions without measuring the image.
 */
package dng.hieutv.banphimkitudacbiet.ui.khac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.model.OtherApp;

import app.util.ScreenUtil;

import java.util.List;

public class OtherAppAdapter extends BaseRecyclerAdapter {

    /**
     * Stored by reference, not copied, so positions here match the list that the click listener
     * indexes.
     */
    private List<OtherApp> apps;
    private Context context;
    /**
     * Example: a screen 1080 px wide where 16dp is 48 px gives (1080 - 96) * 500 / 1024 = 492000 /
     * 1024 = 480 px, because integer division truncates 480.47.
     */
    private int imageHeight;
    private BaseRecyclerAdapter.OnItemClickListener listener;

    public OtherAppAdapter(Context context, List<OtherApp> apps, OnItemClickListener onItemClickListener) {
        super(context);
        this.apps = apps;
        this.context = context;
        // Height of a 1024x500 banner spanning the screen width minus 16dp on each side
        this.imageHeight = (ScreenUtil.getScreenWidth(context)
                - 2 * ScreenUtil.dpToPx(context, 16)) * 500 / 1024;
        this.listener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_other_app, parent, false);
        // Every row gets the same precomputed height, whatever the banner's pixel size.
        return new ItemViewHolder(imageHeight, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemViewHolder) holder).banner.setImageResource(apps.get(position).getBannerId());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView banner;

        public ItemViewHolder(int imageHeight, final View itemView) {

            super(itemView);

            banner = itemView.findViewById(R.id.img_banner);

            // Overrides the XML height; inflating with a parent and attachToRoot false gives the
            // view layout params, so this is not null.
            itemView.getLayoutParams().height = imageHeight;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing when no listener was given; otherwise the listener gets the
                    // value of getAdapterPosition() and the row view.
                    if(listener != null){
                        listener.onItemClick(getAdapterPosition(),itemView);
                    }
                }
            });
        }
    }
}
