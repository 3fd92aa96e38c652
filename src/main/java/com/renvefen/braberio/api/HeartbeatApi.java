/*
 * Declares one argument-free ping whose outcome arrives through a listener.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;

public interface HeartbeatApi {
    void ping(BaseLoadedListener result);
}
