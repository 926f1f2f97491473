/*
 * Wraps one pager page: inflates a grid, lays its symbols out in five vertical staggered columns
 * through a SymbolAdapter, and routes each tap first to the popup's public listener, then to the
 * EmoticonListener, which the popup uses to update recent symbols.
 */
package app.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import dng.hieutv.banphimkitudacbiet.R;

import java.util.List;

public class EmoticonView {
	public View view;
	private EmoticonListener listener;
	private EmoticonPopup popup;
	private List<Symbol> symbols;

	/**
	 * spanType is passed through to SymbolAdapter, where 0, 1 and 3 give one symbol per row.
	 */
	protected EmoticonView(Context context, int spanType, List<Symbol> symbols, EmoticonListener listener, EmoticonPopup popup) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.popup = popup;
		this.symbols = symbols;
		this.view = inflater.inflate(R.layout.view_emoticon, null);
		this.setListener(listener);
		RecyclerView gridView = view.findViewById(R.id.mGridView);
		gridView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
		gridView.setAdapter(new SymbolAdapter(view.getContext(), spanType, symbols, new OnSymbolSelectedListener() {
			@Override
			public void onSymbolSelected(Symbol symbol) {
				// popup.listener is read at tap time; the EmoticonListener used below is the
				// constructor argument, not the field.
				if (popup.listener != null) {
					popup.listener.onSymbolSelected(symbol);
				}
				if (listener != null) {
					listener.onEmoticonSelected(view.getContext(), symbol);
				}
			}
		}));
	}

	private void setListener(EmoticonListener listener) {
		this.listener = listener;
	}
	public interface OnSymbolSelectedListener {
		void onSymbolSelected(Symbol symbol);
	}
}
