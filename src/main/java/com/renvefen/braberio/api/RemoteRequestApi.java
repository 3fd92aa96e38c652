/*
 * Declares general remote operations, each void and answered through a raw BaseLoadedListener, so
 * implementations choose the result type and callers must cast it. Besides the listener, each call
 * takes paging, id or key values, a loopj RequestParams bundle, or nothing.
 */
package com.renvefen.braberio.api;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;

public interface RemoteRequestApi {
    void loadList(int page, int size, BaseLoadedListener result);

    void loadFilteredList(int _pageNum, int _pageAmount, String _keyword, int _order, BaseLoadedListener result);

    void loadById(int _groupId, BaseLoadedListener result);

    /**
     * All eight RequestParams methods share this signature, so a caller with a filled
     * RequestParams can switch between post, delete, update, save, upload, query, search and
     * submit by method name alone.
     */
    void postParams(RequestParams paramas, BaseLoadedListener result);

    void loadAll(BaseLoadedListener result);

    void loadByKey(String _key, BaseLoadedListener result);
    void loadPair(String _param1, String _param2, BaseLoadedListener result);

    void loadTriple(String _param1, String _param2, String _param3, BaseLoadedListener result);

    void deleteById(int _groudId, BaseLoadedListener result);

    void deleteParams(RequestParams paramas, BaseLoadedListener result);

    void deleteAll(BaseLoadedListener result);

    void deleteTriple(String _param1, String _param2, String _param3, BaseLoadedListener result);

    void updateParams(RequestParams paramas, BaseLoadedListener result);

    void refresh(BaseLoadedListener result);

    void saveParams(RequestParams paramas, BaseLoadedListener result);

    void save(BaseLoadedListener result);

    void uploadParams(RequestParams paramas, BaseLoadedListener result);

    void queryParams(RequestParams paramas, BaseLoadedListener result);

    void searchParams(RequestParams paramas, BaseLoadedListener result);

    void submitParams(RequestParams paramas, BaseLoadedListener result);

}
