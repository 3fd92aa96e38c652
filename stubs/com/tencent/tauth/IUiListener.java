package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's IUiListener: the outcome of a QQ sign-in or query.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
