/*
 * Abstract Presenter and BaseLoadedListener declaring only initPayItems, for subclasses to
 * implement.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class OpenVipMonthPresenter implements Presenter, BaseLoadedListener {


    public abstract void initPayItems();
}
