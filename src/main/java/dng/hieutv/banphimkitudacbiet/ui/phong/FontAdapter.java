/*
 * Shows a grid of font samples backed by a list of asset file names. Each cell's height is fixed
 * when it is created from the screen width, and binding a cell loads fonts/<name> from the app
 * assets and applies it to the cell's text, except for the first entry. Clicks on the cell or on
 * its text report the holder's adapter position and the text view to the listener passed in.
 */
package dng.hieutv.banphimkitudacbiet.ui.phong;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.base.BaseViewHolder;

import app.util.ScreenUtil;

import java.util.List;

public class FontAdapter extends BaseRecyclerAdapter {

    private final int itemWidth;
    private List<String> fonts;
    private BaseRecyclerAdapter.OnItemClickListener listener;
    private Context context;

    protected FontAdapter(Context context, List<String> fonts, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
        // Half the screen width after removing one grid spacing; e.g. a 1080 px screen with 16 px
        // spacing gives (1080 - 16) / 2 = 532 px.
        itemWidth = (ScreenUtil.getScreenWidth(context) - (getResources().getDimensionPixelSize(R.dimen.grid_gallery_spacing) * 1)) / 2;
    }


    public class FontViewHolder extends BaseViewHolder {

        private final AppCompatTextView textView;

        public FontViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.mTvContent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it follows the holder's current
                        // binding after reuse.
                        listener.onItemClick(getAdapterPosition(), textView);
                    }
                }
            });

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition(), textView);
                    }
                }
            });
        }

        @Override
        protected void bindData() {

        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Position 0 is treated as the entry without a font file, so no asset is read for it;
            // every other position creates a new Typeface from the assets on each bind.
            if (position != 0) {
                Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts.get(position));
                if (type != null) {
                    textView.setTypeface(type);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_font, parent, false);
        // The height is set to itemWidth so each cell is as tall as one half-width grid column is
        // wide.
        itemView.getLayoutParams().height = itemWidth;
        return new FontViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FontViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return fonts == null ? 0 : fonts.size();
    }
}
