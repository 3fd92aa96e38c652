/*
 * Abstract Presenter and BaseLoadedListener declaring toFinish and getSmsCode, which takes a code
 * string and a mobile string.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class BindingPresenter implements Presenter, BaseLoadedListener {


    public abstract void toFinish();

    public abstract void getSmsCode(String smsCode,String mobile);
}
