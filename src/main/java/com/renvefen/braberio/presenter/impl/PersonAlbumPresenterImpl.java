/*
 * Loads a person's album page by page through MiscApiImpl, keeps the photos in albumData, and
 * builds a new grid adapter each time an album query succeeds; it also uploads a photo and records
 * a saved one on the cached login user. initViewDate has to run first, because it reads the
 * person, id and add flag from the activity's intent, shows an initial list, requests the current
 * page and wires pull-to-refresh and load-more. List queries and uploads both report back to this
 * object as the BaseLoadedListener, and onSuccess tells them apart by the event tag. pageNum and
 * hasNext are copied from each parsed query reply, so paging state follows the server rather than
 * local counting.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Handler;

import com.logging.config.DebugLog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.AlbumEntity;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.presenter.PersonAlbumPresenter;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;
import com.renvefen.braberio.ui.adpter.PersonAlbumAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonAlbumPresenterImpl extends PersonAlbumPresenter implements BaseLoadedListener {
    private PersonAlbumActivity mActivity;
    private RemoteRequestApi personIteractor;
    private PersonAlbumAdapter mAlbumAdapter;
    public List<AlbumInfo> albumData;
    public PersonInfo mPersonInfo;
    private int type = 2;
    /**
     * The page number from the last parsed reply; loadMore asks for pageNum + 1 and the reply then
     * overwrites it.
     */
    public int pageNum = 1;
    private int flag = 1;
    /**
     * When true, an empty AlbumInfo is kept at index 0 of albumData and the adapter gets the same
     * flag; it comes from the IS_ADD extra and defaults to true.
     */
    private boolean isAdd = true;
    public String uId = "00000";
    /**
     * Zero means no further page. It starts at 0, so loadMore called before any query reply shows
     * the last-page toast and turns load-more off.
     */
    private int hasNext;
    public PersonAlbumPresenterImpl(PersonAlbumActivity activity) {
        this.mActivity = activity;
        personIteractor = new MiscApiImpl();
    }

    /**
     * Clears the list and asks for page 1 without resetting pageNum; if the reply reports page 1,
     * onSuccess rebuilds albumData from scratch.
     */
    public void Refresh() {
        albumData = null;
        personIteractor.loadFilteredList(type, 1, uId, flag, this);
    }

    @Override
    public void initAlbumData() {
        personIteractor.loadFilteredList(type, pageNum, uId, flag, this);
    }

    @Override
    public void initViewDate() {
        // Without an intent, albumData and the adapter are left unset here, and the first
        // successful reply creates them.
        if (mActivity.getIntent() != null) {
            mPersonInfo = (PersonInfo) mActivity.getIntent().getSerializableExtra("EXTRA_IMAGE_PERSON_INFO");
            uId = mActivity.getIntent().getStringExtra("PERSON_ID");
            isAdd = mActivity.getIntent().getBooleanExtra("IS_ADD", true);
            albumData = new ArrayList<>();
            if (isAdd) {
                albumData.add(new AlbumInfo());
            }
            mAlbumAdapter = new PersonAlbumAdapter(mActivity, albumData, isAdd);
            mActivity.albumGridView.setAdapter(mAlbumAdapter);
        }
        initAlbumData();
        initRefreshListener();
    }

    public void initRefreshListener() {
        mActivity.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                Refresh();
                // The spinner is closed after a fixed 1000 ms on a Handler for the calling thread,
                // whether or not the reply has arrived.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        materialRefreshLayout.finishRefreshLoadMore();
                    }
                }, 1000);

            }
        });
    }

    public void loadMore() {
        if (hasNext == 0) {
            mActivity.showToast("已经是最后一页了");
            mActivity.refreshLayout.setLoadMore(false);
            return;
        }
        // pageNum itself is not advanced here, so several pulls made before a reply all ask for
        // the same next page.
        personIteractor.loadFilteredList(type, pageNum + 1, uId, flag, this);
    }

    @Override
    public void onError(AsyncBean bean, int code, String msg) {

    }

    @Override
    public void onSuccess(AsyncBean bean, Object data) {
        DebugLog.log(data.toString());
        if (data != null && "" != data) {
            if (bean.getEvent_tag().equals(ApiParamNames.albumQuery)) {
                Type type = new TypeToken<Result<List<AlbumInfo>>>() {
                }.getType();
                Result<List<AlbumInfo>> result = GsonHolder.getGson().fromJson(data.toString(), type);
                DebugLog.log(result);
                if (result != null) {
                    hasNext = result.hasNext;
                    // Paging state is copied before the code check, so a non-200 reply still
                    // updates hasNext and pageNum.
                    pageNum = result.pageNum;
                    if (result.code == 200) {
                        // Page 1 replaces the list. For example, with isAdd set and a body of 5
                        // photos, albumData becomes 6 entries with the empty placeholder first.
                        if (pageNum == 1) {
                            if (isAdd) {
                                albumData = new ArrayList<>();
                                albumData.add(new AlbumInfo());
                                if (result.body != null) {
                                    albumData.addAll(result.body);
                                }
                            } else {
                                albumData = result.body != null ? result.body : new ArrayList<AlbumInfo>();
                            }
                        } else {
                            // Later pages are appended. If Refresh cleared the list, it is
                            // recreated with the placeholder first so the layout matches page 1,
                            // and an empty body leaves the list unchanged.
                            if (result.body != null && result.body.size() > 0) {
                                if (albumData == null) {
                                    albumData = new ArrayList<>();
                                    if (isAdd) {
                                        albumData.add(new AlbumInfo());
                                    }
                                }
                                albumData.addAll(result.body);
                            }
                        }
                        // Every successful query sets a freshly built adapter instead of notifying
                        // the old one.
                        mAlbumAdapter = new PersonAlbumAdapter(mActivity, albumData, isAdd);
                        mActivity.albumGridView.setAdapter(mAlbumAdapter);
                    } else {
                        if (!StringUtils.isBlank(result.msg)) {
                            mActivity.showToast(result.msg);
                        }
                    }
                }
                // Load-more follows hasNext even when parsing returned null, in which case the
                // previous hasNext decides.
                if (hasNext == 0) {
                    mActivity.refreshLayout.setLoadMore(false);
                } else {
                    mActivity.refreshLayout.setLoadMore(true);
                }
            }

            // On a successful save, the new photo is appended to the cached login user's photoList
            // and stored back. An AlbumEntity with intentType 1 is then posted on the EventBus
            // default instance.
            if (bean.getEvent_tag().equals(ApiParamNames.albumSave)) {
                Type type = new TypeToken<Result<AlbumInfo>>() {
                }.getType();
                Result<AlbumInfo> result = GsonHolder.getGson().fromJson(data.toString(), type);
                // Replies with any other code are dropped here without a toast.
                if (result.code == 200) {
                    mActivity.showToast(mActivity.getString(R.string.audit_photo_hint));
                    AlbumInfo albumInfo = result.body;
                    if (albumInfo != null) {
                        PersonInfo userPerson = LoginUserInfo.getUserInfo();
                        if (userPerson != null) {
                            if (userPerson.photoList == null){
                                userPerson.photoList = new ArrayList<>();
                            }
                            userPerson.photoList.add(albumInfo);
                            LoginUserInfo.setUserInfo(userPerson);
                            AlbumEntity entity = new AlbumEntity();
                            entity.intentType=1;
                            EventBus.getDefault().post(entity);
                        }else{
                            mActivity.showToast("未获取到用户信息");
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onException(AsyncBean bean, int code, String msg) {

    }

    @Override
    public void savaAlbumInfo(int fileIndex, String uId, int state, File file) {
        try {
            RequestParams params = new RequestParams();
            Map<String, String> map = PhoneUtils.getCommonMapParams();
            params = RequestParamsHelper.toRequestParams(map, params);
            params.put("a78", fileIndex + "");
            // RequestParams.put with a File throws FileNotFoundException for a missing file, which
            // jumps to the catch below, so saveParams is not called.
            params.put("a102", file);
            personIteractor.saveParams(params, this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
