package com.renvefen.common.http;

import com.renvefen.entity.http.AsyncBean;

/**
 * <p>Title: BaseLoadedListener.java</p>
 * <p>Description: 异步请求接口</p>
 *
 * @param <T> 任意类型
 */
public interface BaseLoadedListener<T> {

    /**
     * 成功
     */
    void onSuccess(AsyncBean callBean, T obj);

    /**
     * 失败
     */
    void onError(AsyncBean callBean, int errorCode, String msg);

    /**
     * 异常
     */
    void onException(AsyncBean callBean, int errorCode, String msg);
}
