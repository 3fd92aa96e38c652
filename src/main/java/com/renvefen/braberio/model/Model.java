/*
 * Shared base contract for models. It declares the Callback that reports loading, success with
 * typed data, abnormal loading and failure, plus a no-argument GeneralCallback.
 */
package com.renvefen.braberio.model;

public interface Model {
    public interface Callback<T> {

        /**
         * 加载中回调
         */
        public void onLoading();

        /**
         * 加载成功回调
         *
         * @param data
         */
        public void onLoadSuccess(T data);

        /**
         * 加载异常回调
         */
        public void onLoadAbnormal();

        /**
         * 加载失败回调
         *
         * @param e
         */
        public void onLoadFailure(Exception e);
    }

    public interface GeneralCallback{
        public void onCallBack();
    }
}
