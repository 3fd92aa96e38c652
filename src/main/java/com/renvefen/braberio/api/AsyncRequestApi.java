/*
 * Declares one submit call that takes an AsyncBean and reports through a listener.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;

public interface AsyncRequestApi {
    void submitAsync(AsyncBean asyncBean, final BaseLoadedListener _result);
}
