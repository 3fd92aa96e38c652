/*
 * Abstract Presenter and BaseLoadedListener with public MainTabActivity and ApiRequest fields and
 * two message-count methods. Both fields start null, as nothing here assigns them.
 */
package com.renvefen.braberio.presenter;

import android.content.Context;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.api.ApiRequest;
import com.renvefen.braberio.presenter.base.Presenter;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;

public abstract class MainPresenter implements Presenter, BaseLoadedListener {
    public MainTabActivity mMainTabActivity;

    public ApiRequest mMainIteractor;

    public abstract void refreshMsgNumber(Context mContext);

    public abstract void showMsgNumber(int number);
}
