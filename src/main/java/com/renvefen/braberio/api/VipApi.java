/*
 * Declares VIP calls answered through raw listeners; only queryVipPrivilege takes an argument, an
 * integer grade number.
 */
package com.renvefen.braberio.api;

import com.renvefen.common.http.BaseLoadedListener;

public interface VipApi {
    void payVip(BaseLoadedListener result);

    void queryVip(BaseLoadedListener result);

    void queryVipPrivilege(int gradeNum, BaseLoadedListener result);

    void cancelVip(BaseLoadedListener result);
}
