/*
 * Declares an account check by user name, answered through a listener.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;

public interface AccountApi {
    void checkAccount(String _userName, BaseLoadedListener _result);
}
