/*
 * Describes one asynchronous HTTP request as a method code, URL, header value, RequestParams, an
 * event tag and a decryption flag, each with its own getter and setter.
 */
package com.renvefen.entity.http;

import com.loopj.android.http.RequestParams;

public class AsyncBean {

    /**
     * Defaults to 4 with the no-argument constructor; the four-argument constructor replaces it.
     */
    int method = 4;
    String url;
    /**
     * Stays true unless setmDecryption(false) is called, since neither constructor touches it.
     */
    boolean mDecryption = true;
    String headerValueString;
    RequestParams params;
    String event_tag;

    public AsyncBean() {
    }

    /**
     * Leaves event_tag null and mDecryption true; set those afterwards through their setters.
     */
    public AsyncBean(int method, String url, String headerValueString, RequestParams params) {
        this.method = method;
        this.url = url;
        this.headerValueString = headerValueString;
        this.params = params;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeaderValueString() {
        return headerValueString;
    }

    public void setHeaderValueString(String headerValueString) {
        this.headerValueString = headerValueString;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public String getEvent_tag() {
        return event_tag;
    }

    public void setEvent_tag(String event_tag) {
        this.event_tag = event_tag;
    }


    public boolean ismDecryption() {
        return mDecryption;
    }

    public void setmDecryption(boolean mDecryption) {
        this.mDecryption = mDecryption;
    }
}
