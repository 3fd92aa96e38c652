/*
 * Declares a fetch of configuration items for an AsyncBean; the method returns nothing, so the
 * list arrives through the listener typed to List<ConfigItem>.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.greendao.db.ConfigItem;

import java.util.List;

public interface ConfigItemsApi {

    /**
     * 配置项请求
     */
    void fetchConfigItems(AsyncBean asyncBean, final BaseLoadedListener<List<ConfigItem>> _result);
}
