/*
 * Abstract Presenter and BaseLoadedListener declaring login with a user name and a password, plus
 * frogotPass and register; subclasses implement each.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class LoginPresenter implements Presenter, BaseLoadedListener {


    public abstract void login(String userName, String userPass);

    public abstract void frogotPass();

    public abstract void register();
}
