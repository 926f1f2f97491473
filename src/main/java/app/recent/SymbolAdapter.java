/*
 * Binds a list of Symbols to text cells in a RecyclerView grid and reports a tap on a cell or its
 * text as the symbol at that position. It keeps the caller's list rather than a copy, so changes
 * to that list, such as reordered recents, show after notifyDataSetChanged. spanType 0, 1 and 3
 * stretch each cell across the full row.
 */
package app.recent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.base.BaseRecyclerAdapter;
import dng.hieutv.banphimkitudacbiet.base.BaseViewHolder;

import java.util.List;

public class SymbolAdapter extends BaseRecyclerAdapter {
    private List<Symbol> symbols;
    private EmoticonView.OnSymbolSelectedListener listener;
    private int spanType;

    protected SymbolAdapter(Context context, int spanType, List<Symbol> symbols, EmoticonView.OnSymbolSelectedListener listener) {
        super(context);
        this.spanType = spanType;
        this.symbols = symbols;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SymbolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_emoticon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: the database page has spanType 1, so each of its symbols fills a row, while a
        // page with spanType 5 keeps the five-column grid; other types leave the layout params
        // unchanged.
        switch (spanType) {
            case 3:
            case 0:
            case 1:
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(true);
                break;
        }
        ((SymbolViewHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return symbols == null ? 0 : symbols.size();
    }

    public class SymbolViewHolder extends BaseViewHolder {
        private final AppCompatTextView textView;

        private SymbolViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.mTvEmotionIcon);

            // Both the cell and its text view handle clicks, so a tap on either selects the
            // symbol; the position is read at click time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onSymbolSelected(symbols.get(getAdapterPosition()));
                    }
                }
            });

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onSymbolSelected(symbols.get(getAdapterPosition()));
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
            final Symbol symbol = symbols.get(position);
            // Null or empty content leaves whatever text the cell already shows.
            if(symbol!=null&&!TextUtils.isEmpty(symbol.getContent())){
                textView.setText(symbol.getContent());
            }
        }
    }
}
