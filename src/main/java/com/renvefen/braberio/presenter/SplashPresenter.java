/*
 * Abstract Presenter and BaseLoadedListener that adds no members of its own.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class SplashPresenter implements Presenter, BaseLoadedListener {


}
