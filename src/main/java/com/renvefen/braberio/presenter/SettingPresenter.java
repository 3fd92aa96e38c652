/*
 * Abstract Presenter declaring clearCache, UpdateApp, aboutMe and exitLogin, with no shared code.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.presenter.base.Presenter;

public abstract class SettingPresenter implements Presenter{


    public abstract void clearCache();

    public abstract void UpdateApp();

    public abstract void aboutMe();

    public abstract void exitLogin();
}
