/*
 * Abstract Presenter and BaseLoadedListener declaring loadNetworkDate, loadLocalDate,
 * requestAppVersion and JsonChangeConfigItems, with no bodies here.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.presenter.base.Presenter;

import java.util.List;

public abstract class ParametersPresenter implements Presenter, BaseLoadedListener {

    public abstract void loadNetworkDate();

    /**
     * Returns a ConfigItem list built from the given config string; the parsing is left to the
     * subclass.
     */
    public abstract List<ConfigItem> JsonChangeConfigItems(String config);

    public abstract void loadLocalDate();

    public abstract void requestAppVersion();
}
