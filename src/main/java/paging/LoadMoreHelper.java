/*
 * Builder collects the list, the callback and the threshold. build() then wraps the list's current
 * adapter in a FooterAdapter and forwards the wrapped adapter's change events to it through
 * ForwardingObserver. It also hooks scrolling. Scrolls, layouts and data changes only schedule
 * checkEnd through a single posted Runnable. That check reads the callback and, near the end of
 * the list, shows the loading row and calls onLoadMore. The checkPending flag is the state shared
 * between scheduling and the posted run.
 */
package paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FooterAdapter;
import app.recycler.FooterSpanSizeLookup;
import app.recycler.GridSpanProvider;
import app.recycler.ViewHolderFactory;

/**
 * Load-more for a RecyclerView. It wraps the list's adapter so that a loading row follows the
 * last item, and asks the callback for the next page once the list is scrolled to within the
 * threshold of its end, as long as the callback has more data and is not loading already.
 * Build it after the list has its adapter and layout manager.
 */
public class LoadMoreHelper {

    /**
     * The callback is queried on every check. isLoading is tested before hasMoreData, so while a
     * page loads hasMoreData is not consulted and onLoadMore is never called twice for one page.
     */
    public interface Callback {
        boolean hasMoreData();

        boolean isLoading();

        void onLoadMore();
    }

    public static Builder with(RecyclerView recyclerView, Callback callback) {
        return new Builder(recyclerView, callback);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private final Callback callback;
        /**
         * How many items before the end the next page is asked for; 0 means at the last item.
         */
        private int threshold = 5;

        Builder(RecyclerView recyclerView, Callback callback) {
            this.recyclerView = recyclerView;
            this.callback = callback;
        }

        /**
         * The value is used without limits. For example, with 20 items and a threshold of 5,
         * loading starts once position 14 is laid out.
         */
        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public LoadMoreHelper build() {
            return new LoadMoreHelper(recyclerView, callback, threshold);
        }
    }

    private final RecyclerView recyclerView;
    private final Callback callback;
    private final int threshold;
    /**
     * Null when the list had no adapter at build time; then there is no loading row.
     */
    private FooterAdapter footerAdapter;
    /**
     * Set while checkEnd is posted and not yet run, so a burst of scroll and change events leads
     * to a single check.
     */
    private boolean checkPending;

    private final Runnable checkEnd = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the check, so a change made during onLoadMore can
            // schedule a further check.
            checkPending = false;
            checkEnd();
        }
    };

    private LoadMoreHelper(RecyclerView recyclerView, Callback callback, int threshold) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.threshold = threshold;
        // The RecyclerView watches only the adapter it is given. After the swap, the inner
        // adapter's notifications reach the list only through the ForwardingObserver registered
        // here.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            footerAdapter = new FooterAdapter(adapter, ViewHolderFactory.DEFAULT);
            adapter.registerAdapterDataObserver(new ForwardingObserver());
            recyclerView.setAdapter(footerAdapter);
            // This replaces the grid's span lookup with one built from the previous lookup, the
            // grid and the wrapper, so the added row gets a span size alongside the list's own
            // rows. A layout manager set after build is not covered.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                grid.setSpanSizeLookup(new FooterSpanSizeLookup(grid.getSpanSizeLookup(), new GridSpanProvider(grid), footerAdapter));
            }
        }
        // onScrolled also comes with (0, 0) when a layout changes the visible range.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scheduleCheck();
            }
        });
        // This first check lets a list too short to scroll still ask for its next page without
        // waiting for a scroll event.
        scheduleCheck();
    }

    /**
     * Shows or hides the loading row now; the next change of the list or scroll to its end sets
     * it from the callback again.
     */
    public void setHasMoreData(boolean hasMoreData) {
        setFooterVisible(hasMoreData);
    }

    private void setFooterVisible(boolean visible) {
        if (footerAdapter != null) {
            footerAdapter.setFooterVisible(visible);
        }
    }

    /**
     * Runs after the current scroll or layout pass, once per pass, since the adapter must not
     * change during one.
     */
    private void scheduleCheck() {
        if (!checkPending) {
            checkPending = true;
            recyclerView.post(checkEnd);
        }
    }

    private void checkEnd() {
        // While a page loads the loading row is left as it is, and nothing else is checked.
        if (callback.isLoading()) {
            return;
        }
        if (!callback.hasMoreData()) {
            setFooterVisible(false);
            return;
        }
        // With no layout manager the list counts as empty. The itemCount == 0 test comes first, so
        // lastShownPosition, which needs the layout manager, is then not called.
        int itemCount = recyclerView.getLayoutManager() == null ? 0 : recyclerView.getLayoutManager().getItemCount();
        if (itemCount == 0 || lastShownPosition() >= itemCount - 1 - threshold) {
            // The loading row shows while the page loads.
            setFooterVisible(true);
            callback.onLoadMore();
        }
    }

    /**
     * The highest adapter position among the rows laid out, or -1 when none is. The layout
     * manager's children leave out rows that are only animating away (such as the loading row
     * pushed down by a new page).
     */
    private int lastShownPosition() {
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        int last = -1;
        // getChildAdapterPosition returns -1 for a child with no position, which Math.max ignores.
        for (int i = 0; i < layout.getChildCount(); i++) {
            last = Math.max(last, recyclerView.getChildAdapterPosition(layout.getChildAt(i)));
        }
        return last;
    }

    /**
     * Passes the wrapped adapter's changes on to the wrapper at the same positions (the loading
     * row comes after them), then shows the row only while there is more to load.
     */
    private class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            footerAdapter.notifyDataSetChanged();
            onListChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            footerAdapter.notifyItemRangeChanged(positionStart, itemCount);
            onListChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            footerAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            onListChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            footerAdapter.notifyItemRangeInserted(positionStart, itemCount);
            // An empty page changes nothing; checking again would ask for it again and again.
            if (itemCount > 0) {
                onListChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            footerAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            onListChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A single-item move maps directly. For larger moves the wrapper is told that
            // everything changed.
            if (itemCount == 1) {
                footerAdapter.notifyItemMoved(fromPosition, toPosition);
            } else {
                footerAdapter.notifyDataSetChanged();
            }
            onListChanged();
        }

        /**
         * Every forwarded change sets the loading row from hasMoreData and then schedules a check.
         * That check may load the next page when the new content still leaves the end in view.
         */
        private void onListChanged() {
            setFooterVisible(callback.hasMoreData());
            scheduleCheck();
        }
    }
}
