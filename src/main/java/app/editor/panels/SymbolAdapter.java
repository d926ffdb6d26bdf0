/*
 * Lists text symbols, one per row, each in a text view inflated from the bottom symbol layout.
 * Rows come from the diffed list kept by the ItemListAdapter base, and each SymbolViewHolder uses
 * this adapter's listener to turn a tapped symbol into a sticker.
 */
package app.editor.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.R;

import diff.ItemDiffCallback;
import recycler.ItemListAdapter;
import util.NullChecks;
import layouts.SingleViewBinding;


public final class SymbolAdapter
        extends ItemListAdapter<String> {

    /**
     * Shared by all instances and passed to the base adapter for comparing submitted lists.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(5);

    /**
     * May be null, in which case taps on symbols do nothing.
     */
    public final SymbolListener listener;

    public SymbolAdapter(
            SymbolListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SymbolViewHolder symbolHolder = (SymbolViewHolder) holder;
        Object item = this.getItem(position);
        NullChecks.checkExpression(
                "getItem(position)",
                item
        );

        String symbol = (String) item;
        ((AppCompatTextView) symbolHolder.binding.view).setText(symbol);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkParameter("parent", parent);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_bottom_symbol, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            AppCompatTextView textView = (AppCompatTextView) view;
            // The inflated root is itself the text view, so the binding uses the one view both as
            // root and as content.
            SingleViewBinding binding = new SingleViewBinding(textView, textView);
            return new SymbolViewHolder(this, binding);
        }
    }
}
