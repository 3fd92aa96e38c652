/*
 * Abstract Presenter and BaseLoadedListener declaring twelve no-argument actions, from joinAccount
 * and goSetting through goData, goCondition and feedback. Every one is abstract, so a concrete
 * subclass must implement all twelve.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class PersonPresenter implements Presenter, BaseLoadedListener {


    public abstract void joinAccount();

    public abstract void goSetting();

    public abstract void goMyself();

    public abstract void goAlbum();

    public abstract void goOpenVIP();

    public abstract void goVisitors();

    public abstract void goIfocus();

    public abstract void goFocusI();

    public abstract void goPersonPrivew();

    public abstract void goData();

    public abstract void goCondition();

    public abstract void feedback();
}
