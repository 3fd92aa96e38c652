/*
 * Declares the contract for recommendation data. The count and lookup methods answer from the
 * local database for a given user. The two request methods return their result asynchronously
 * through a BaseLoadedListener as a list of ReommendInfo.
 */
package com.renvefen.braberio.recommend;

import android.content.Context;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.greendao.db.ReommendInfo;

import java.util.List;

/**
 * Every database method takes a Context argument, so an implementation needs no stored Context and
 * callers pass one on each call.
 */
public interface RecommendDataSource {

	/**
	 * 统计类型为 1 的推荐数量（来自数据库）
	 */
	public int countFirstTypeRecommends(String user_id, int flag,
                                        Context context);

	/**
	 * 统计类型为 2 的推荐数量（来自数据库）
	 */
	int countSecondTypeRecommends(String user_id, int flag, Context context);

	/**
	 * 从数据库查询推荐信息
	 */
	public ReommendInfo getRecommend(int offset, int limit, String user_id,
                                     Context context);

	/**
	 * 从数据库查询推荐 ID
	 */
	public String getRecommendedId(String user_id, Context context);

	/**
	 * 发送推荐请求
	 */
	void requestRecommends(AsyncBean request,
                           BaseLoadedListener<List<ReommendInfo>> listener);
	
	/**
	 * 获取推荐信息，空白参数不会加入请求。
	 */
	void fetchRecommends(String iso,
						 String cvo,
						 String user_id,
						 String langs,
						 String recommended_id,
						 BaseLoadedListener<List<ReommendInfo>> listener);

}
