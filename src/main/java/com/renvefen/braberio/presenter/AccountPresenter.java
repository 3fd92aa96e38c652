/*
 * Abstract Presenter with three actions, toBindingPhone, toResetPwd and toBack, all left to
 * subclasses.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.presenter.base.Presenter;

public abstract class AccountPresenter implements Presenter {


    public abstract void toBindingPhone();

    public abstract void toResetPwd();

    public abstract void toBack();
}
