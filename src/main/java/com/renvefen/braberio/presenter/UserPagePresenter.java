/*
 * Abstract Presenter and BaseLoadedListener declaring six actions, among them refrechData,
 * sendMessage and back, with refrechAlbum taking a boolean; all are left to subclasses.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class UserPagePresenter implements Presenter, BaseLoadedListener{


    public abstract void refrechData();

    public abstract void sendMessage();

    public abstract void touchGirl();

    public abstract void goVIP();

    public abstract void refrechAlbum(boolean MyselfFocus);

    public abstract void back();
}
