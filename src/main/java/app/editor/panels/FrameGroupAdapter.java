/*
 * Pages a list of FrameGroup objects, one page per group, and shows each group's frames in a grid
 * through an EditorPanelAdapter. onCreateViewHolder inflates a page whose root is itself a
 * RecyclerView. onBindViewHolder gives that page a grid layout, a new inner adapter and the view
 * pool shared by all pages. Each inner adapter gets the group's frames, the page position and the
 * listener passed to this adapter's constructor.
 */
package app.editor.panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.R;

import java.util.ArrayList;

import model.FrameGroup;
import util.NullChecks;
import util.SliderHelper;
import layouts.PagerFrameBinding;

public final class FrameGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.RecycledViewPool viewPool;
    public final FrameListener listener;
    public ArrayList<FrameGroup> groups;
    public int spanCount;

    public FrameGroupAdapter(Context context, FrameListener listener) {
        this.listener = listener;
        // Every page is given this one pool in onBindViewHolder, so grid cells that scroll out on
        // one page can be reused on another.
        viewPool = new RecyclerView.RecycledViewPool();
        groups = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NullChecks.checkParameter("parent", parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_view_pager_frame, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast holds only because the inflated layout's root is a RecyclerView, and the same
        // view is passed for both binding arguments.
        RecyclerView pagerView = (RecyclerView) view;
        PagerFrameBinding binding = new PagerFrameBinding(pagerView, pagerView);
        return new FrameGroupViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameGroupViewHolder pageHolder = (FrameGroupViewHolder) holder;
        Object o = groups.get(position);
        NullChecks.checkExpression("list[position]", o);
        FrameGroup group = (FrameGroup) o;
        RecyclerView recyclerView = pageHolder.binding.rvSymbolSheet;
        recyclerView.getContext();
        // Tablets get 4 grid columns and other devices get 3.
        int columns = SliderHelper.isTablet() ? 4 : 3;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
        Context context = recyclerView.getContext();
        NullChecks.checkExpression("context", context);
        // A new inner adapter is built on every bind, and the page position is passed along with
        // the group's frames.
        recyclerView.setAdapter(new EditorPanelAdapter(context, group.frames, position, pageHolder.adapter.listener));
        recyclerView.setHasFixedSize(true);
        recyclerView.setRecycledViewPool(pageHolder.adapter.viewPool);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Shows these category pages instead of the ones before.
     */
    public void updateData(ArrayList<FrameGroup> groups) {
        // The given list is stored as it is, not copied, and notifyDataSetChanged rebinds every
        // page because no per-item diff is computed.
        this.groups = groups;
        notifyDataSetChanged();
    }
}
