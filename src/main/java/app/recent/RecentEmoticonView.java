/*
 * The recent-symbols page reuses the base page layout but swaps the grid's adapter for one backed
 * directly by the shared RecentEmoticons list, and refreshes it when a symbol is picked on any
 * page.
 */
package app.recent;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dng.hieutv.banphimkitudacbiet.R;

import java.util.List;

public class RecentEmoticonView extends EmoticonView implements EmoticonListener {
	private SymbolAdapter adapter;

	public RecentEmoticonView(Context context, int spanType, List<Symbol> symbols, EmoticonListener listener, EmoticonPopup popup) {
		super(context, spanType, symbols, listener, popup);
		RecentEmoticons recentEmoticons = RecentEmoticons.getInstance(view.getContext());

		// Taps here go only to the popup's listener, so picking a recent symbol does not reorder
		// the list.
		adapter = new SymbolAdapter
				(view.getContext(), spanType, recentEmoticons, new OnSymbolSelectedListener() {
			@Override
			public void onSymbolSelected(Symbol symbol) {
				OnSymbolSelectedListener emoticonClickListener = popup.listener;
				if (emoticonClickListener != null) {
					emoticonClickListener.onSymbolSelected(symbol);
				}
			}
		});

		RecyclerView gridView = view.findViewById(R.id.mGridView);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onEmoticonSelected(Context context, Symbol symbol) {
		// Moves the symbol to the front of the shared list, then redraws the whole grid.
		RecentEmoticons.getInstance(context).moveToTop(symbol);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
