/*
 * Base for RecyclerView adapters that keeps the Context passed at construction, so subclasses can
 * reach it and its Resources. OnItemClickListener gives adapters a shared callback shape: the
 * position plus the clicked view.
 */
package dng.hieutv.banphimkitudacbiet.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    protected BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected Resources getResources() {
        return context.getResources();
    }
}
