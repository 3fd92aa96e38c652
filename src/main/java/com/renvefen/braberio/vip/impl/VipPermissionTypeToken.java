/*
 * Carries the full generic type Result<VipPermissionInfo>, which erasure would otherwise hide, so
 * Gson can decode the privilege reply in VipPermissionPresenterImpl.onSuccess.
 */
package com.renvefen.braberio.vip.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.VipPermissionInfo;

class VipPermissionTypeToken extends TypeToken<Result<VipPermissionInfo>>  {
    final VipPermissionPresenterImpl presenter;

    VipPermissionTypeToken(VipPermissionPresenterImpl vippermissionpresenterimpl)
    {
        this.presenter = vippermissionpresenterimpl;
    }
}
