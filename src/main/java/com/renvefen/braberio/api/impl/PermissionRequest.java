/*
 * Forwards a prepared AsyncBean and a listener typed for a list of PermissionInfo to the inherited
 * sendRequest; the caller sets URL, tag and parameters beforehand.
 */
package com.renvefen.braberio.api.impl;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.PermissionApi;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.app.entity.PermissionInfo;

import java.util.List;

public class PermissionRequest extends BaseApiService implements PermissionApi {

    @Override
    public void fetchPermissions(AsyncBean mBean, BaseLoadedListener<List<PermissionInfo>> loadedListener) {
        sendRequest(mBean, loadedListener);
    }
}
