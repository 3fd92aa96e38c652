package com.renvefen.braberio.model;

import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.im.chat.entity.UserInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 个人资料
 */
public interface PersonModel extends Model {
    //上传头像
    void saveUserIconExecute(Map<String, String> map, String fileType, File file, Callback<Result<List<UserInfo>>> callback);

    //头像
    void selectUserIconExecute(int userId, Callback<Result<List<UserInfo>>> callback);

    //请求用户关注的人
    void selectFocusExecute(int userId, int pageNum, Callback<Result<List<UserInfo>>> callback);

    //请求用户访客的人
    void selectVisitorsExecute(int pageNum, Callback<Result<List<UserInfo>>> callback);

    //查询用户相册
    void selectAlbumExecute(int currentUserId, int page, String isPrivate, int usrId, Callback<Result<List<AlbumInfo>>> callback);

    //保存人的相册图片
    void savepersonAlbum(int currentUserId, String isPrivate, int isHead, File compressFile, Callback<AlbumInfo> callback);

    //保存用户姓名、性别、备注
    void updateUserName(long userId, String baseId, int sex, String remark, Callback<Result<UserDetails>> callback);

    // 查询个人资料
    void selectDataExecute(Callback<UserDetails> callback);

    // 修改个人资料
    void saveDataExecute(Map<String, String> map, Callback<Result<UserDetails>> callback);

    // 查询搜索条件
    void selectConditionExecute(Callback<SearchCondition> callback);

    // 修改搜索条件
    void saveConditionExecute(Map<String, String> map, Callback<Result<SearchCondition>> callback);

    // 保存个人签名
    void saveMyselfExecute(long userId, String oldSign, int sex, String signature, Callback<Result<UserDetails>> callback);
}
