/*
 * Supplies the Result<Boolean> type Gson needs to decode the VIP status reply in
 * VipPermissionPresenterImpl.onSuccess.
 */
package com.renvefen.braberio.vip.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;

class VipStatusTypeToken extends TypeToken<Result<Boolean>>  {
    final VipPermissionPresenterImpl presenter;

    VipStatusTypeToken(VipPermissionPresenterImpl vippermissionpresenterimpl)
    {
        this.presenter = vippermissionpresenterimpl;
    }
}
