/*
 * Implements RecommendDataSource along two paths. The count and lookup methods query the
 * ReommendInfo table through DBManage, and counting and reading the recommended id are limited to
 * today's date. The network methods send an AsyncBean through sendRequest, which is inherited from
 * BaseApiService. fetchRecommends builds that bean itself from the common phone parameters plus
 * whichever arguments are not blank.
 */
package com.renvefen.braberio.recommend;

import android.content.Context;

import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.base.BaseApiService;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.UrlKeyResolver;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.greendao.db.ReommendInfo;

import java.util.List;
import java.util.Map;

public class RecommendRepository extends BaseApiService implements RecommendDataSource {

	
	@Override
	public int countFirstTypeRecommends(String user_id, int flag,
			Context context) {
		// Type 1 is passed as the string "1" and turned back into an int inside countRecommends.
		return countRecommends(user_id, "1", flag, context);
	}
	
	/**
	 * cvo must be a decimal integer string, because Integer.parseInt throws NumberFormatException
	 * otherwise. The count covers only today's date and the query result is cast to int.
	 */
	public int countRecommends(String user_id,String cvo,int flag, Context context) {
		return (int) DBManage.getInstance(context)
					.getReommendInfoDB()
					.queryReommendNumber(Integer.parseInt(cvo),
										 DateUtils.getCurrentDate(),
										 user_id,
										 flag);
	}
	

	@Override
	public int countSecondTypeRecommends(String user_id, int flag,
			Context context) {
		// Type 2 is passed as "2" through the same shared counting path as type 1.
		return countRecommends(user_id, "2", flag, context);
	}

	@Override
	public ReommendInfo getRecommend(int offset, int limit, String user_id,
			Context context) {
		return DBManage
				.getInstance(context)
				.getReommendInfoDB()
				.queryReommend(offset, limit, user_id);
	}

	@Override
	public String getRecommendedId(String user_id, Context context) {
		return DBManage.getInstance(context).getReommendInfoDB()
				.queryRecommendedId(DateUtils.getCurrentDate(), user_id);
	}

	@Override
	public void requestRecommends(AsyncBean request,
			BaseLoadedListener<List<ReommendInfo>> listener) {
		sendRequest(request,listener);
	}

	@Override
	public void fetchRecommends(String iso, String cvo, String user_id, String langs, String recommended_id, BaseLoadedListener<List<ReommendInfo>> listener) {

		// Starts from the common parameter map and adds each argument only when
		// StringUtils.isBlank rejects it, so a blank argument sends no key at all rather than an
		// empty value.
		Map<String,String> map = PhoneUtils.getCommonMapParams();
		if(!StringUtils.isBlank(iso)) {
			map.put("a9",iso);
		}
		if(!StringUtils.isBlank(cvo)) {
			map.put("a67",cvo);
		}
		if(!StringUtils.isBlank(user_id)) {
			map.put("a40",user_id);
		}
		if(!StringUtils.isBlank(langs)) {
			map.put("a38",langs);
		}if(!StringUtils.isBlank(recommended_id) && !"null".equals(recommended_id)) {
			// recommended_id is also left out when it equals the literal text "null", not only
			// when it is blank.
			map.put("a117",recommended_id);
		}

		AsyncBean request = new AsyncBean();

		// The params come from the finished map, so every put above must happen before this
		// conversion to reach the request.
		request.setParams(RequestParamsHelper.getInstance().toRequestParams(map, null));

		// The listener identifies this response by its event tag, and the URL is resolved
		// separately from its own key.
		request.setEvent_tag(ApiParamNames.cityRecommend);

		UrlKeyResolver keyResolver = UrlKeyResolver.getInstance();
		String url = keyResolver.resolve(ApiParamNames.cityCountrySpeed);

		request.setUrl(url);

		request.setMethod(2);

		sendRequest(request, listener);
	}

}
