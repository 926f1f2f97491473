/*
 * Base view holder whose bind(position) stores the position for getBoundPosition and then lets the
 * subclass fill its views in bindData.
 */
package dng.hieutv.banphimkitudacbiet.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public int getBoundPosition() {
        return position;
    }

    public void bind(int position) {
        // The position is stored before bindData runs, so the subclass can read it there.
        this.position = position;
        bindData();
    }

    protected abstract void bindData();
}
