/*
 * Declares a permission fetch for an AsyncBean whose List<PermissionInfo> comes back through the
 * typed listener, not a return value.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.app.entity.PermissionInfo;

import java.util.List;

public interface PermissionApi {

    /**
     * 用户权限请求，返回一个权限列表
     */
    void fetchPermissions(AsyncBean asyncBean, final BaseLoadedListener<List<PermissionInfo>> _result);
}
