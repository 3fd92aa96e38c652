/*
 * Abstract Presenter and BaseLoadedListener whose only declared method, getCurrentPage, returns an
 * int.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class PersonFocusPresenter implements Presenter, BaseLoadedListener {


    public abstract int getCurrentPage();
}
