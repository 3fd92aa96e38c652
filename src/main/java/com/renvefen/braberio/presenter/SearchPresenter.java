/*
 * Extends RecommendPresenter, so a subclass implements that class's three methods plus
 * goSendMessage and goFilter, which are declared here.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class SearchPresenter extends RecommendPresenter implements Presenter, BaseLoadedListener {

    public abstract void goSendMessage();

    public abstract void goFilter();
}
