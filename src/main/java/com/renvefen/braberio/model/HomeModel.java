package com.renvefen.braberio.model;

import com.renvefen.braberio.app.entity.Result;
import com.renvefen.braberio.app.entity.UserInfo;

import java.util.List;

public interface HomeModel extends Model {
    public void executeObtaionPalpebralRim(int type,int page, Callback<Result<List<UserInfo>>> callback);
}
