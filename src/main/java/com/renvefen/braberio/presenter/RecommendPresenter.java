/*
 * Abstract Presenter and BaseLoadedListener declaring refrechData, refrechTouchIcon and
 * goPersonalHomePage. SearchPresenter extends it, so its subclasses implement these three as well.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class RecommendPresenter implements Presenter, BaseLoadedListener{

    public abstract void refrechData();

    public abstract void refrechTouchIcon(int position, boolean goApplicate, String clientId);

    public abstract void goPersonalHomePage(String clientId,int position);
}
