/*
 * Abstract Presenter and BaseLoadedListener declaring setFrag1Text, setFrag2Text and setFrag3Text,
 * all left to subclasses.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class PersonDatePresenter implements Presenter, BaseLoadedListener {


    public abstract void setFrag3Text();

    public abstract void setFrag2Text();

    public abstract void setFrag1Text();
}
