/*
 * Abstract Presenter and BaseLoadedListener declaring alterDescribe, which takes a string, and
 * selectDescribe.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class PersonMyselfPresenter implements Presenter, BaseLoadedListener {


    public abstract void alterDescribe(String data);

    public abstract void selectDescribe();
}
