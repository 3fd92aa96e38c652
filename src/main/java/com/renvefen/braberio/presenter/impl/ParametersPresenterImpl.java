/*
 * Loads the app's configuration enumeration items into the local database from two sources.
 * initViewDate starts an asynchronous server request that sends the stored enum_version, asks
 * UpApp for the app version, blocks for two seconds, then starts a background thread that seeds
 * the table from an assets JSON file. That thread seeds only if the table is still empty when it
 * checks. Both paths turn each ConfigItemsList's dataList into ConfigItem rows with fastjson and
 * save them under the list's enumCode. Both also cache the raw JSON text in UserPrefs.
 */
package com.renvefen.braberio.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.logging.config.DebugLog;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.ConfigItemsApi;
import com.renvefen.braberio.api.impl.GenericApiService;
import com.renvefen.entity.ConfigItemsList;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.json.JsonUtils;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.UrlKeyResolver;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.ParametersPresenter;
import com.renvefen.braberio.update.UpApp;

import java.lang.reflect.Type;
import java.util.List;

public class ParametersPresenterImpl extends ParametersPresenter{
	private ConfigItemsApi mParametersIteractor;
	Context mContext;
	public ParametersPresenterImpl(Context context) {
		mContext=context;
		mParametersIteractor = new GenericApiService();
	}

	@Override
	public List<ConfigItem> JsonChangeConfigItems(String data) {
		// Parses a JSON array into ConfigItem objects; callers re-serialize each dataList into
		// text first so fastjson can map it onto ConfigItem.
		return  JSON.parseArray(data,ConfigItem.class);
	}

	/**
	 * Asset path: unlike onSuccess it does not check result.code and does not clear existing rows
	 * before saving.
	 */
	public void getConfigItems(String data) {
		// Keys are rewritten by JsonUtils.replaceKey before Gson maps the text onto Result and
		// ConfigItemsList.
		JsonElement element = JsonUtils.replaceKey(GsonHolder.getJsonParser().parse(data));
		final String json = GsonHolder.getGson().toJson(element);
		// The anonymous TypeToken subclass keeps the full generic type so Gson can build the
		// nested Result and List objects.
		Type type = new TypeToken<Result<List<ConfigItemsList>>>() {
		}.getType();
		Result<List<ConfigItemsList>> result = GsonHolder.getGson()
				.fromJson(json, type);
		if (result != null) {
			List<ConfigItemsList> constents = result.body;
			saveConsts(constents);

		}
	}

	@Override
	public void initViewDate() {
		try {
			loadNetworkDate();
			UpApp.reqAppVersion(mContext);
			// Sleeps on the calling thread; if the sleep is interrupted, the catch skips
			// loadLocalDate, so no asset seeding happens.
			Thread.sleep(2000);
			loadLocalDate();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestAppVersion() {

	}

	@Override
	public void loadLocalDate() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Seeding only on an empty table keeps rows already saved from the server from
				// being overwritten by the bundled asset.
				if(DBManage.getInstance(mContext).getmConfigItenDB().queryAllCount()==0){
					String data = StringUtils.FileReadAssetsText(mContext.getString(R.string.xw_enumJson));
					if (!StringUtils.isBlank(data)) {
						getConfigItems(data);
						// Stores the asset text in the same preference that onSuccess fills with
						// server text.
						UserPrefs.saveConfigItems(data);
					}
				}
			}
		}).start();
	}

	@Override
	public void loadNetworkDate() {
		final AsyncBean bean = new AsyncBean();
		bean.setMethod(2);
		bean.setEvent_tag(ApiParamNames.systemConfigParams);
		RequestParams params = RequestParamsHelper.getInstance().toRequestParams(PhoneUtils.getCommonMapParams(), null);
		params.put("a78", "2");
		// The version is sent as a82 only when the first returned row really is named
		// enum_version; with no rows the request goes without it.
		List<ConfigItem> enum_versions = DBManage.getInstance(mContext).getmConfigItenDB().getValueByEnumName("enum_version");
		if (enum_versions != null && enum_versions.size() >= 1) {
			if ("enum_version".equals(enum_versions.get(0).getEnumName())) {
				params.put("a82", enum_versions.get(0).getEnumValue());
			}
		}
		bean.setParams(params);
		bean.setUrl(UrlKeyResolver.getInstance().resolve(ApiParamNames.systemConfigParams));
		// Returns at once; the reply arrives later in onSuccess, onException or onError on this
		// presenter.
		mParametersIteractor.fetchConfigItems(bean, this);
	}

	@Override
	public void onSuccess(AsyncBean asyncBean, Object obj) {
		if (asyncBean.getEvent_tag().equals(ApiParamNames.systemConfigParams)) {
			if(obj != null){
				Type type = new TypeToken<Result<List<ConfigItemsList>>>() {}.getType();
				Result<List<ConfigItemsList>> result = GsonHolder.getGson().fromJson(obj.toString(), type);
				// Rows are replaced only for a code of 200 with a body; delAll runs first so the
				// table holds exactly the server's lists, and any other reply leaves old rows in
				// place.
				if(result!=null&&result.code==200){
					if (result.body != null) {
						DBManage.getInstance(mContext).getmConfigItenDB().delAll();
						for (ConfigItemsList entity : result.body) {
							DebugLog.log(entity);
					        DBManage.getInstance(mContext).getmConfigItenDB().saveConfigItems(JsonChangeConfigItems(JSON.toJSONString(entity.dataList)), entity.enumCode);
						}
						UserPrefs.saveConfigItems(obj.toString());
					}
				}
			}
		}
	}

	/**
	 * Failures are ignored, so the table keeps whatever it held before.
	 */
	@Override
	public void onException(AsyncBean asyncBean, int errorCode, String erroMess) {}

	@Override
	public void onError(AsyncBean asyncBean, int errorCode, String errorMess) {}


	public void saveConsts(List<ConfigItemsList> constents) {
		for (ConfigItemsList item : constents) {
			// Null entries and entries without a dataList are skipped; nothing is deleted
			// beforehand.
			if (item != null && item.dataList != null) {
				DBManage.getInstance(mContext).getmConfigItenDB().saveConfigItems(JsonChangeConfigItems(JSON.toJSONString(item.dataList)),item.enumCode);
			}
		}
	}
}
