/*
 * Abstract Presenter and BaseLoadedListener declaring nextStep and setType(int); every body comes
 * from a subclass.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class FindPassPresenter implements Presenter, BaseLoadedListener {


    public abstract void nextStep();

    public abstract void setType(int type);
}
