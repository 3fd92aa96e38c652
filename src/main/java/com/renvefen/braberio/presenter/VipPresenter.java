/*
 * Abstract Presenter and BaseLoadedListener declaring only getVipInfo, which subclasses implement.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class VipPresenter implements Presenter, BaseLoadedListener {


    public abstract void getVipInfo();
}
