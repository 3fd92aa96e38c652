package com.renvefen.braberio.net;

/**
 * Answer of one HttpRequest: the decrypted JSON text of the reply, or the failure. Callers
 * override what they need and call super.
 */
public class HttpCallback {

    /**
     * Called before the request is made, through send or prepare.
     */
    public void onLoading() {
    }

    public void onSuccess(String content) {
    }

    public void onFailure(Exception e) {
    }
}
