/*
 * Abstract contract for VIP lookups: implementations issue the two requests and, as a
 * BaseLoadedListener, also receive their replies.
 */
package com.renvefen.braberio.vip2;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class VipPermissionPresenter implements BaseLoadedListener,Presenter {
    /**
     * 请求VIP权限信息
     */
    public abstract void requestVipPermission();

    /**
     * 查询当前用户是否为VIP
     */
    public abstract void requestVipStatus();

}
