package braberio.renvefen.com.framework.recyclerview;

/**
 * What a {@link LoadMoreRecyclerView} calls when its last item scrolls into sight.
 */
public interface LoadMoreListener {
    /**
     * Called on the main thread during a scroll; the list asks no more until loadMoreComplete or
     * setLoadMoreState.
     */
    void onLoadMore();
}
