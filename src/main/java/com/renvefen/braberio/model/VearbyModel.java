package com.renvefen.braberio.model;

import com.renvefen.braberio.app.entity.Nearby;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

/**
 * 身边model接口类
 */

public interface VearbyModel extends Model {

    /**
     * 获取身边的人数据
     */
    void obtainNearby(Nearby nearby,Callback<Result<List<UserInfo>>> callback);
}
