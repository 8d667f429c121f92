// Stand-in for AndroidX RecyclerView's GridLayoutManager: the span count and span sizes that the
// RecyclerView stand-in lays its rows out by; see README.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;
    RecyclerView recyclerView;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        // Stored unchecked; the library throws IllegalArgumentException for a span count below 1.
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        if (recyclerView != null) {
            recyclerView.rebuild();
        }
    }

    int spanSizeOf(int position) {
        return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
