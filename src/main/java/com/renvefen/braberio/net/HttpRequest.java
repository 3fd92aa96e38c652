package com.renvefen.braberio.net;

import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

/**
 * One call of the older screens to a service: a POST of the common phone fields and the given
 * fields (and file), or a GET of a URL that already holds its fields. It goes through
 * com.renvefen.common.http.HttpRequest; the service's host is the server of UrlConfig.
 */
public class HttpRequest {

    private final AsyncBean bean = new AsyncBean();
    private final HttpCallback callback;

    public HttpRequest(String url, HttpCallback callback) {
        this.callback = callback;
        // Method 1 is the GET; the URL already holds its fields, and only its host is changed.
        bean.setMethod(1);
        bean.setUrl(toServer(url));
    }

    public HttpRequest(String url, Map<String, String> params, HttpCallback callback) {
        this.callback = callback;
        bean.setMethod(2);
        bean.setUrl(toServer(url));
        // The common phone fields go in first, then the given fields are added to the same
        // RequestParams.
        bean.setParams(RequestParamsHelper.toRequestParams(params, RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams())));
    }

    public HttpRequest(String url, Map<String, String> params, String fileKey, File file, HttpCallback callback) {
        this(url, params, callback);
        try {
            // If the file cannot be opened, the request is still made without it; the failure is
            // only printed.
            bean.getParams().put(fileKey, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The same service on the app's server: the address after the host is kept. */
    private static String toServer(String url) {
        return UrlConfig.getServerUrl() + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
    }

    public void prepare() {
        callback.onLoading();
    }

    /** Tells the callback that the call starts, then makes it. */
    public void send() {
        prepare();
        execute();
    }

    /**
     * Does not call onLoading; use send for that.
     */
    public void execute() {
        bean.setEvent_tag(bean.getUrl());
        com.renvefen.common.http.HttpRequest.getInstance().getDate(bean, new BaseLoadedListener<String>() {
            @Override
            public void onSuccess(AsyncBean callBean, String obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onError(AsyncBean callBean, int errorCode, String msg) {
                // Both error paths reach onFailure, with the code and message in the exception
                // text, for example "500 msg".
                callback.onFailure(new Exception(errorCode + " " + msg));
            }

            @Override
            public void onException(AsyncBean callBean, int errorCode, String msg) {
                callback.onFailure(new Exception(errorCode + " " + msg));
            }
        });
    }
}
