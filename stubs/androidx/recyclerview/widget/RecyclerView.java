// Stand-in for AndroidX RecyclerView: a scrolling grid (a ScrollView holding rows of LinearLayouts) that
// creates and binds every item, without recycling; see README.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Unlike the library's RecyclerView, which extends ViewGroup and accepts any LayoutManager, this
 * stub is a ScrollView and lays out only through a GridLayoutManager.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private GridLayoutManager layoutManager;
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        if (this.layoutManager != null) {
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Drops every item view and builds the whole grid again from the adapter.
     */
    void rebuild() {
        rows.removeAllViews();
        if (adapter != null) {
            build(adapter);
        }
    }

    private <VH extends ViewHolder> void build(Adapter<VH> adapter) {
        int spanCount = layoutManager != null ? Math.max(1, layoutManager.spanCount) : 1;
        LinearLayout row = null;
        int usedSpans = 0;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int span = layoutManager != null ? layoutManager.spanSizeOf(position) : 1;
            // This stub clamps span sizes to the range 1 to spanCount, so a lookup giving 5 with
            // spanCount 3 fills a whole row; the library's GridLayoutManager instead throws
            // IllegalArgumentException when an item needs more spans than the count.
            span = Math.min(Math.max(span, 1), spanCount);
            // An item that does not fit in what is left of the row starts a new row.
            if (row == null || usedSpans + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                usedSpans = 0;
            }
            VH holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);

            // Each item sits in a cell weighted by its span; the item keeps its own width inside it.
            FrameLayout cell = new FrameLayout(getContext());
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, span));
            cell.addView(holder.itemView, cellParams(holder.itemView.getLayoutParams()));
            usedSpans += span;
            // As the real layout does, the adapter hears of each item as soon as it is added.
            adapter.onViewAttachedToWindow(holder);
        }
    }

    private static FrameLayout.LayoutParams cellParams(ViewGroup.LayoutParams own) {
        FrameLayout.LayoutParams params;
        if (own instanceof ViewGroup.MarginLayoutParams) {
            params = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) own);
        } else if (own != null) {
            params = new FrameLayout.LayoutParams(own);
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onViewAttachedToWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * The adapter position this holder was bound at, or -1 before it is bound.
         */
        public final int getBindingAdapterPosition() {
            return position;
        }
    }
}
