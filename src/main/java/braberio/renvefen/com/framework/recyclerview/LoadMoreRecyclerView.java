package braberio.renvefen.com.framework.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its listener for the next page when the user scrolls its last item
 * into sight. It asks once, then waits for loadMoreComplete (or setLoadMoreState) before asking
 * again, and asks no more while it is told there is no more.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private LoadMoreListener loadMoreListener;
    private boolean loadingMore;
    /**
     * Starts true, so the first scroll to the end asks for a page before any answer has come.
     */
    private boolean hasMore = true;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * @param loadingMore whether a page is being loaded now
     * @param hasMore     whether the server has further pages
     */
    public void setLoadMoreState(boolean loadingMore, boolean hasMore) {
        this.loadingMore = loadingMore;
        this.hasMore = hasMore;
    }

    /** The page asked for has arrived (or failed): the next scroll to the end asks again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy <= 0 also skips the onScrolled(0, 0) that RecyclerView reports after a layout, so a
        // short list that fits the screen does not ask for a page on its own. GridLayoutManager
        // extends LinearLayoutManager, so grids pass this check too.
        if (dy <= 0 || loadMoreListener == null || loadingMore || !hasMore
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // With 20 items, the list asks once item 19 is in sight.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            // Set before the call, so a listener that answers at once and calls loadMoreComplete
            // is not overwritten afterwards.
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
