/*
 * Abstract Presenter and BaseLoadedListener declaring initPayItems and toBuy, with no shared
 * logic.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class OpenMessageMonthPresenter implements Presenter, BaseLoadedListener {


    public abstract void initPayItems();

    public abstract void toBuy();
}
