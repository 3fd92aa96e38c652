/*
 * Uploads the picked album images one per request and moves through the selection after each
 * reply. initViewDate clears AlbumImageAdapter's static selection and makes fileList the same list
 * object as selectedFiles, so removals here also change the adapter's list. savaAlbumInfo records
 * curFile and sends the request. Every albumSave callback that gets past its null checks ends in
 * refrenshList, which drops curFile and posts AlbumEntity with intentType 0, or closes this screen
 * and AlbumActivity and posts intentType 1 once one file or fewer remain.
 */
package com.renvefen.braberio.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.AlbumEntity;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.presenter.AlbumPresenter;
import com.renvefen.braberio.ui.activity.AlbumActivity;
import com.renvefen.braberio.ui.activity.AlbumImageItemActivity;
import com.renvefen.braberio.ui.adpter.AlbumImageAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlbumPresenterImpl extends AlbumPresenter implements BaseLoadedListener {

	public File curFile;
	public List<File> fileList;
	public int position = 0;
	private AlbumImageItemActivity mActivity;
	/** 远程调用接口 */
	private RemoteRequestApi personIteractor;

	public AlbumPresenterImpl(AlbumImageItemActivity mActivity) {
		this.mActivity = mActivity;
		personIteractor = new MiscApiImpl();
	}

	@Override
	public void initViewDate() {
		AlbumImageAdapter.selectedCount = 0;
		AlbumImageAdapter.selectedFiles.clear();
		if (fileList == null) {
			fileList = new ArrayList();
		} else {
			fileList.clear();
		}
		// After this line fileList is selectedFiles itself, not a copy, whichever branch ran
		// above.
		fileList = AlbumImageAdapter.selectedFiles;
	}

	@Override
	public void onError(AsyncBean asyncBean, int code, String message) {
		mActivity.getStatusBarHeight();
		// Only albumSave failures are handled. The list still advances, so a failed file is
		// dropped from the remaining selection.
		if (asyncBean.getEvent_tag().equals(ApiParamNames.albumSave)) {
			mActivity.showToast("上传失败");
			refrenshList();
		}
	}

	@Override
	public void onException(AsyncBean asyncBean, int code, String message) {
		mActivity.getStatusBarHeight();
		if (asyncBean.getEvent_tag().equals(ApiParamNames.albumSave)) {
			mActivity.showToast("上传失败");
			refrenshList();
		}
	}

	@Override
	public void onSuccess(AsyncBean asyncBean, Object data) {
		mActivity.getStatusBarHeight();
		// A null reply returns before refrenshList, so the list does not advance.
		if ((data == null))
			return;

		if (asyncBean.getEvent_tag().equals(ApiParamNames.albumSave)) {
			Type resultType = new TypeToken<Result<AlbumInfo>>() {
			}.getType();
			Result<AlbumInfo> result = GsonHolder.getGson().fromJson(data.toString(), resultType);
			if (result != null) {
				// With code 200, the returned AlbumInfo is appended to the cached
				// PersonInfo.photoList, which is created if null, and then written back through
				// setUserInfo. Any other code only shows the server message when it is non-blank.
				if (result.code == 200) {
					mActivity.showToast(mActivity.getString(R.string.audit_photo_hint));
					AlbumInfo info = result.body;
					if (info != null) {
						PersonInfo personInfo = LoginUserInfo.getUserInfo();
						if (personInfo != null) {
							if (personInfo.photoList == null) {
								personInfo.photoList = new ArrayList();
							}
							personInfo.photoList.add(info);
							LoginUserInfo.setUserInfo(personInfo);
						} else {
							mActivity.showToast("未获取到用户信息");
						}
					}
				} else {
					if (!StringUtils.isBlank(result.msg)) {
						mActivity.showToast(result.msg);
					}
				}
				refrenshList();
			}
		}

	}

	/**
	 * 提交完成刷新列表
	 * 
	 */
	public void refrenshList() {
		// With 3 files selected: the first reply removes one and leaves 2, the second leaves 1,
		// and the third sees a size of 1, so it finishes the screens without removing.
		if (fileList.size() > 1) {
			fileList.remove(curFile);
			AlbumEntity info = new AlbumEntity();
			info.intentType = 0;
			EventBus.getDefault().post(info);
		} else {
			mActivity.finish();
			AppManager.getAppManager().finishActivity(AlbumActivity.class);
			AlbumEntity info = new AlbumEntity();
			info.intentType = 1;
			EventBus.getDefault().post(info);
		}
	}

	@Override
	public void setRightTV() {

	}

	@Override
	public void savaAlbumInfo(int pos, String path, int isPrivate, File bitmapFile) {
		try {
			curFile = bitmapFile;
			// The common map params go first, then a78 holds the position as a string and a102
			// holds the file. put throws FileNotFoundException for a missing file, which is only
			// printed, so no request is sent and no callback arrives.
			RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
			params.put("a78", pos + "");
			params.put("a102", bitmapFile);
			personIteractor.saveParams(params, this);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

}
