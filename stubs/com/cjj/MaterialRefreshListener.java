package com.cjj;

/**
 * Stand-in for the MaterialRefreshLayout library's listener (see MaterialRefreshLayout).
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
