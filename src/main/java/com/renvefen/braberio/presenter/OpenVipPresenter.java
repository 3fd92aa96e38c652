/*
 * Abstract Presenter and BaseLoadedListener declaring four actions, getTobePaidCount,
 * openMessageMonth, openVipMonth and goOrderPage, all implemented by subclasses.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class OpenVipPresenter implements Presenter, BaseLoadedListener {

    public abstract void getTobePaidCount();

    public abstract void openMessageMonth();

    public abstract void openVipMonth();

    public abstract void goOrderPage();
}
