/*
 * Guards paging loads with a busy flag. Callers call lock before fetching the next page and go
 * ahead only on true, then call unlock once the fetch finishes. A separate flag records whether
 * pull-to-refresh is allowed.
 */
package com.renvefen.braberio.common;

/**
 * <p>
 * 计数器
 * </p>
 */
public class LoadCounter {

    boolean isLoading = false;
    boolean isRefresh = false;

    /**
     * 判断是否可以加载
     * @return
     */
    public synchronized boolean isLoading() {
        return isLoading;
    }

    /**
     * 判断是否可以下拉刷新
     * @return
     */
    public boolean isRefresh() {
        return isRefresh;
    }


    /**
     * 锁定,防止读取下一页数据,返回true才可以开始读取数据
     * @return
     */
    public boolean lock() {
        // While a load is pending, a second lock returns false and the caller should skip its
        // fetch.
        if (isLoading) {
            return false;
        } else {
            isLoading = true;
            return isLoading;
        }
    }

    /**
     * 控制是否可以下拉刷新
     * @param isRefresh
     */
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }


    /**
     * 解除锁定，在读取下一页数据完成后调用
     * @return
     */
    public synchronized boolean unlock() {
        if (isLoading) {
            isLoading = false;
        }
        // Returns true whether or not anything was locked.
        return true;
    }
}
