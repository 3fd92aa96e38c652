package com.renvefen.braberio.model;

import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.entity.http.Result;

/**
 * Photo actions for the image pager: delete, like, cancel the like, and set the album cover. Every
 * outcome arrives through the given callback.
 */
public interface ImagePagerModel extends Model {
    /**
     * 删除照片
     *
     * @param exUrl
     * @param callback
     */
    public void delPhoto(String exUrl, Callback<String> callback);

    /**
     * 图片点赞
     *
     * @param photoId
     * @param fileId
     * @param sign
     * @param callback
     */
    public void thumbUpImage(String photoId, String fileId, String sign, Callback<Result<?>> callback);

    /**
     * 取消图片点赞
     *
     * @param photoId
     * @param fileId
     * @param sign
     * @param callback
     */
    public void cancelThumbUpImage(String photoId, String fileId, String sign, Callback<Result<?>> callback);

    /**
     * 设置眼圈和封面
     *
     * @param album
     * @param callback
     */
    public void settingRim(AlbumInfo album, Callback<Result<AlbumInfo>> callback);
}
