/*
 * Model contract for one request, taking a type and a page, that delivers a Result holding a
 * UserInfo list through a Callback.
 */
package com.renvefen.braberio.model;

import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

public interface HomeModel extends Model {
    public void executeObtaionPalpebralRim(int type,int page, Callback<Result<List<UserInfo>>> callback);
}
