/*
 * Abstract Presenter and BaseLoadedListener declaring sentWelcomeNews, qqLogin, wxLogin, toLogin
 * and toRegist, the last of which takes a string; subclasses implement all five.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class StartPresenter  implements Presenter, BaseLoadedListener {


    public abstract void sentWelcomeNews();

    public abstract void qqLogin();

    public abstract void wxLogin();

    public abstract void toLogin();

    public abstract void toRegist(String data);
}
