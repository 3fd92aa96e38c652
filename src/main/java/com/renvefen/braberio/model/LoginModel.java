package com.renvefen.braberio.model;

import com.renvefen.braberio.app.entity.LoginInfo;

/**
 * 处理用户登录相关的请求
 */
public interface LoginModel extends Model {
    /**
     * 登录
     * @param username, password, callback
     */
    public void execute(String username, String password, Callback<LoginInfo> callback);

    /**
     * 获取用户信息
     */
    public void getUserDetails();

    /**
     * 查询好友
     */
    public void queryFriends(GeneralCallback callback);

    /**
     * 自动登录
     */
    public void autoLogin(Callback<Object> callback);

    /**
     * 开启心跳
     */
    public void startHeart();

    /**
     * 创建心跳
     */
    public void createHeart();
}
