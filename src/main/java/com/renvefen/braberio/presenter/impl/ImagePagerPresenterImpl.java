/*
 * Handles delete and like/unlike actions for the photo pager. removeImage and thumbUpPhoto first
 * store the target AlbumInfo (and, for deletes, the backing list) in fields, then start a request
 * with this presenter as the callback. The three callbacks branch on the bean's event tag.
 * onSuccess parses the body as a Result and, on code 200, updates the stored item, the list or the
 * activity's like icon; onError and onException only show a failure toast for the matching action.
 * The request method must therefore set the fields before its reply arrives.
 */
package com.renvefen.braberio.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.photoalbum.activity.ImagePagerActivity;
import com.renvefen.braberio.presenter.ImagePagerPresenter;

import java.lang.reflect.Type;
import java.util.List;

public class ImagePagerPresenterImpl extends ImagePagerPresenter {

    /**
     * Every toast, string lookup and icon update goes through this activity.
     */
    private ImagePagerActivity mImagePagerActivity;

    private RemoteRequestApi personIteractor;
    /**
     * Item targeted by the latest delete or like request; each new request overwrites it, so any
     * reply is applied to the item requested last.
     */
    private AlbumInfo mAlbumInfo ;
    /**
     * List the delete branch removes from; only removeImage sets it, so it stays null until a
     * delete has been requested.
     */
    private List<AlbumInfo> albumInfo ;


    public ImagePagerPresenterImpl(ImagePagerActivity imagePagerActivity) {
        this.mImagePagerActivity = imagePagerActivity;
        personIteractor = new MiscApiImpl();
    }

    @Override
    public void onError(AsyncBean asyncBean, int i, String s) {
        // The tags are tested one after another rather than with else, so a tag that matches none
        // of them shows no toast.
        if(asyncBean.getEvent_tag().equals(ApiParamNames.albumSaveAlt)){
            mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.remove_lose));
        }
        if(asyncBean.getEvent_tag().equals(ApiParamNames.albumPraise)){
            mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.thumb_up_lose));
        }

        if(asyncBean.getEvent_tag().equals(ApiParamNames.albumPraiseCancel)){
            mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.cancel_thumb_up_lose));
        }
    }

    @Override
    public void onException(AsyncBean asyncBean, int i, String s) {
        if(asyncBean.getEvent_tag().equals(ApiParamNames.albumSaveAlt)){
            mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.remove_lose));
        }
        if(asyncBean.getEvent_tag().equals(ApiParamNames.albumPraise)){
            mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.thumb_up_lose));
        }
        if(asyncBean.getEvent_tag().equals(ApiParamNames.albumPraiseCancel)){
            mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.cancel_thumb_up_lose));
        }
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        // A null body is ignored for every tag, and no toast is shown.
        if (obj != null) {
            if(asyncBean.getEvent_tag().equals(ApiParamNames.albumSaveAlt)){
                Type type = new TypeToken<Result<?>>() {}.getType();
                Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                // A null Result or any code other than 200 counts as failure; the server's msg is
                // shown only when it is not blank, otherwise nothing is shown.
                if (result != null && result.code == 200) {
                    mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.remove_succ));
                    // Removal depends on AlbumInfo equality; if no element equals the stored item,
                    // the list is unchanged.
                    albumInfo.remove(mAlbumInfo);
                    // Emptying the list finishes the pager, but the lines below still run and
                    // publish the empty list.
                    if(albumInfo.size() == 0){
                        mImagePagerActivity.finish();
                    }
                    // The reduced list is published through the activity's static field.
                    ImagePagerActivity.albumList = albumInfo;
                    mImagePagerActivity.getStatusBarHeight();
                } else if (result != null && !StringUtils.isBlank(result.msg)) {
                    mImagePagerActivity.showToast(result.msg);
                }
            }

            if(asyncBean.getEvent_tag().equals(ApiParamNames.albumPraise)){
                Type type = new TypeToken<Result<?>>() {}.getType();
                Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                if (result != null && result.code == 200) {
                    mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.thumb_up_succ));
                    // The model flag and the icon's selected state are set together so that they
                    // agree.
                    mAlbumInfo.isPoint = true;
                    mImagePagerActivity.pointIcon.setSelected(true);
                } else if (result != null && !StringUtils.isBlank(result.msg)) {
                    mImagePagerActivity.showToast(result.msg);
                }
            }

            if(asyncBean.getEvent_tag().equals(ApiParamNames.albumPraiseCancel)){
                Type type = new TypeToken<Result<?>>() {}.getType();
                Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                if (result != null && result.code == 200) {
                    mImagePagerActivity.showToast(mImagePagerActivity.getString(R.string.cancel_thumb_up_succ));
                    mAlbumInfo.isPoint = false;
                    mImagePagerActivity.pointIcon.setSelected(false);
                } else if (result != null && !StringUtils.isBlank(result.msg)) {
                    mImagePagerActivity.showToast(result.msg);
                }
            }
        }
    }

    @Override
    public void settingRim(AlbumInfo path) {}

    @Override
    public void removeImage(AlbumInfo mAlbumInfo,List<AlbumInfo> albumInfo) {
        this.mAlbumInfo = mAlbumInfo;
        this.albumInfo =albumInfo;
        // The id is sent as a decimal string built by concatenation; for example, id 42 becomes
        // "42".
        personIteractor.loadByKey(mAlbumInfo.id+"", this);
    }

    @Override
    public void thumbUpPhoto(List<AlbumInfo> photos, AlbumInfo mAlbumInfo, boolean hasPoint) {
        this.mAlbumInfo = mAlbumInfo;
        // With hasPoint false, loadTriple is called; with true, deleteTriple is called. Both
        // receive the user's nick name, the photo id and the user id. If personInfo or its
        // userinfo is null, no request is sent, yet mAlbumInfo has already been replaced.
        if(!hasPoint){
            if(mImagePagerActivity.personInfo!=null && mImagePagerActivity.personInfo.userinfo != null){
                personIteractor.loadTriple(mImagePagerActivity.personInfo.userinfo.nickName, mAlbumInfo.id+"", mImagePagerActivity.personInfo.userinfo.userId+"", this);
            }
        }else{
            if(mImagePagerActivity.personInfo!=null && mImagePagerActivity.personInfo.userinfo != null){
                personIteractor.deleteTriple(mImagePagerActivity.personInfo.userinfo.nickName, mAlbumInfo.id+"", mImagePagerActivity.personInfo.userinfo.userId+"", this);
            }
        }
    }

    @Override
    public void initViewDate() {

    }


}
