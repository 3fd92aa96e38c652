/*
 * Drives the search screen's paged list of recommended users. It sends page requests through a
 * SpecialRecommendationApi, receives the replies as the callback target, and binds them into the
 * fragment's list view. The request path and the reply path share pageNum and list.
 * Pull-to-refresh and filter results reset them to page 1, onSuccess replaces or appends the data
 * and advances pageNum, and scrolling to the bottom asks for the next page. Requests use saved
 * filter preferences when there are any, otherwise the logged-in user's loveInfo.
 */
package com.renvefen.braberio.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.SpecialRecommendationApi;
import com.renvefen.braberio.api.impl.SpecialRecommendationRequest;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.LoadCounter;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.presenter.SearchPresenter;
import com.renvefen.braberio.ui.activity.SearchFilterActivity;
import com.renvefen.braberio.ui.activity.UserPageActivity;
import com.renvefen.braberio.ui.adpter.BottomInAnimationAdapter;
import com.renvefen.braberio.ui.adpter.SearchResultAdapter;
import com.renvefen.braberio.ui.fragment.SearchFragment;
import com.renvefen.braberio.util.StringHelper;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.cache.UserPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenterImpl extends SearchPresenter implements android.view.View.OnClickListener, OnItemClickListener {
	public static final int RESULT_CODE = 1;
	private SearchFragment mSearchFragment;
	private SearchResultAdapter searchUserAdapter;
	private BottomInAnimationAdapter bottomInAnimationAdapter;
	/**
	 * Holds every loaded item. On page 1 it becomes the response body, and later pages are
	 * appended to it. The adapter is created with this list, and later pages only call
	 * notifyDataSetChanged.
	 */
	private List<SpecialRecommendation> list;
	// 当前页码
	int pageNum = 1;
	Activity mContext;
	/**
	 * Last successful response. A hasNext of 0 stops further paging on scroll.
	 */
	Result result;
	/**
	 * Locked before refrechData and scroll paging call searchUser, and unlocked by every reply
	 * callback, so only one of those loads runs at a time.
	 */
	LoadCounter loadCounter;
	private SpecialRecommendationApi searchFilterIteractor;
	private int sex;
	private Map<String, String> searchConditions;
	private UserDetails userDetails;
	/**
	 * The loading view is shown before the first request is sent. sex stays 0 when there is no
	 * logged-in user detail.
	 */
	public SearchPresenterImpl(SearchFragment mSearchFragment) {
		this.mSearchFragment = mSearchFragment;
		mContext = this.mSearchFragment.getHostActivity();
		searchFilterIteractor = new SpecialRecommendationRequest();
		if(getUserDetails() != null){
			sex = LoginUserInfo.getUserInfo().userinfo.sex;
		}
		loadCounter = new LoadCounter();
		mSearchFragment.loadingView.showLoading();
		refrechData();
	}
	
	private void closeRefrech() {
		if (mSearchFragment.refreshLayout != null && mSearchFragment.refreshLayout.isRefreshing()) {
			mSearchFragment.refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Preference keys read by searchUser. Only the keys with non-blank saved values become search
	 * conditions.
	 */
	private List<String> getSPKey(){
		List<String> list = new ArrayList<String>();
		list.add("age");
		list.add("height");
		list.add("marriage");
		list.add("school");
		list.add("live");
		list.add("income");
		list.add("estate");
		list.add("car");
		list.add("provence_id");
		return list;
	}
	
	/**
	 * Joins user ids, each followed by a comma, so ids 7 and 9 give "7,9,". A null list gives an
	 * empty string.
	 */
	private String getShowedUserIds(List<SpecialRecommendation> list){
		StringBuilder builder = new StringBuilder();
		if(list != null){
			for (int i = 0; i < list.size(); i++) {
	    		builder.append(list.get(i).userId+",");
			}
		}
		return builder.toString();
	}
	
	/**
	 * Turns filter entries of the form "key/value" into a request map. For example, "age/20-30"
	 * maps age to 20-30. An entry without exactly one "/" is dropped.
	 */
	private void getValue(String[] array) {
		Map<String, String> map = new HashMap<String, String>();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				String[] sss = StringHelper.split(array[i], "/");
				// Entries whose value equals the marriage_default string are left out of the map.
				if (sss.length == 2 && !sss[1].equals(mContext.getString(R.string.marriage_default))) {
					map.put(sss[0], sss[1]);
				}
			}
		}
		// A new filter starts over from page 1, so earlier results are cleared before the request.
		pageNum = 1;
		if (list != null) {
			list.clear();
		}
		if (!loadCounter.isLoading()) {
			searchFilterIteractor.queryRecommendationsByMap(mContext, pageNum, sex, map,getShowedUserIds(list),this);
		}
	}
	
	private void initAdapterBindData(List<SpecialRecommendation> list) {
		// Later pages were already appended to list in onSuccess, so a notify is enough. Page 1,
		// or having no adapter yet, builds the adapter chain and registers the scroll and refresh
		// listeners.
		if (pageNum > 1 && searchUserAdapter != null) {
			searchUserAdapter.notifyDataSetChanged();
		} else {
			searchUserAdapter = new SearchResultAdapter(mContext, list);
			bottomInAnimationAdapter = new BottomInAnimationAdapter(searchUserAdapter);
			bottomInAnimationAdapter.attachListView(mSearchFragment.listView);
			mSearchFragment.listView.setAdapter(bottomInAnimationAdapter);
			mSearchFragment.listView.setDivider(null);
			setOnScrollStateChanged(mSearchFragment.listView);
			mSearchFragment.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh() {
					refrechData();
				}
			});
		}
	}

	final void searchUser() {
		// Saved filters take precedence over the user's own loveInfo preferences.
		searchConditions = UserPrefs.getNonBlankPreferences(mContext, UserPrefs.getSearchUserFilterKey(),getSPKey());
		if(searchConditions.size() <= 0){
			if(LoginUserInfo.getUserInfo() != null){
				searchFilterIteractor.queryRecommendations(mContext,pageNum,sex,LoginUserInfo.getUserInfo().loveInfo,getShowedUserIds(list),this);
			}else{
				// No request is sent on this path, so no callback will unlock the counter. It must
				// be released here or every later load would be skipped.
				loadCounter.unlock();
				closeRefrech();
				if (pageNum == 1) {
					mSearchFragment.loadingView.showEmpty();
				}
			}
		}else{
			searchFilterIteractor.queryRecommendationsByMap(mContext, pageNum, sex, searchConditions, getShowedUserIds(list), this);
		}
	}

	private void setOnScrollStateChanged(AbsListView listView) {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Acts only when the last item is visible, that is, the user has scrolled to
					// the bottom.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						// pageNum is still 1 only if no page with data has arrived yet, because
						// onSuccess advances it only after a non-empty body.
						if (pageNum == 1) {
							ToastUtils.showToast(mContext, mContext.getString(R.string.has_not_data_tip));
						} else {
							if (result != null && result.hasNext == 0) {
								ToastUtils.showToast(mContext, mContext.getString(R.string.has_not_data_tip));
								return;
							}
							if (!loadCounter.isLoading()) {
								// Lock before sending, so repeated idle events at the bottom do not
								// queue duplicate page requests.
								loadCounter.lock();
								searchUser();
							}
						}
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				default:
					break;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public UserDetails getUserDetails() {
		// Also stores the result in the userDetails field. Returns null when there is no logged-in
		// user or no userinfo.
		return LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null ? (userDetails = LoginUserInfo.getUserInfo().userinfo) : null;
	}

	@Override
	public void goSendMessage() {
	}

	/**
	 * 跳转到个人页面
	 */
	@Override
	public void goPersonalHomePage(String id, int position) {
		Intent intent = new Intent(mContext, UserPageActivity.class);
		intent.putExtra("userId", id);
		mContext.startActivity(intent);
	}

	@Override
	public void refrechTouchIcon(int pos, boolean isTouchIfon, String idId) {
	}

	@Override
	public void initViewDate() {
		mSearchFragment.listView.setOnItemClickListener(this);
		mSearchFragment.searchImage.setOnClickListener(this);
		mSearchFragment.searchTitle.setOnClickListener(this);
		mSearchFragment.suspensionImage.setOnClickListener(this);
		mSearchFragment.suspensionTitle.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_img:
		case R.id.search_img_suspension:
			Intent intent = new Intent(mContext, SearchFilterActivity.class);
			// Opens the filter screen for a result with request code 1.
			mSearchFragment.startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void goFilter() {
	}
	
	@Override
	public void refrechData() {
		// Pull-to-refresh and the constructor both come here. A refresh while a load is in flight
		// sends nothing, and the spinner is closed when that load's reply arrives.
		pageNum = 1;
		if(list != null){
			list.clear();
		}
		if(!loadCounter.isLoading()){
			loadCounter.lock();
		    searchUser();
		}
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	switch (parent.getId()) {
		case R.id.search_listview:
	    	if(list != null){
	    		Bundle bundle = new Bundle();
				bundle.putString("SEND_CHAT_ACTIVITY_USERID", list.get(position-1).userId);
				bundle.putString("SEND_CHAT_ACTIVITY_USERNAME", list.get(position-1).nickName);
				mSearchFragment.toNext(ChatActivity.class, bundle);
	    	}
			break;
		}
    }

	@Override
	public void onSuccess(AsyncBean bean, Object data) {
		// Closes the spinner and unlocks before checking the event tag, so any reply releases the
		// lock.
		closeRefrech();
		loadCounter.unlock();
		if (ApiParamNames.search.equals(bean.getEvent_tag())) {
            // TypeToken keeps the generic type, so Gson builds a List of SpecialRecommendation.
            Type type = new TypeToken<Result<List<SpecialRecommendation>>>(){}.getType();
            Result<List<SpecialRecommendation>> result = GsonHolder.getGson().fromJson(data.toString(), type);
			if (result != null && result.code == 200) {
				this.result = result;
				// An empty later page changes nothing and does not advance pageNum. Only page 1
				// shows the empty view.
				if (result.body == null || result.body.size() == 0) {
					if (pageNum == 1) {
						mSearchFragment.loadingView.showEmpty();
					}
				} else {
					mSearchFragment.loadingView.showContent();
					// pageNum is still the page that was just requested. For example, the first
					// reply at 1 replaces list and moves to 2, and the reply for page 2 appends
					// and moves to 3.
					if(pageNum > 1){
						list.addAll(result.body);
						initAdapterBindData(list);
					}else{
						list = result.body;
						initAdapterBindData(list);
					}
					pageNum++;
				}
			} else {
				if (pageNum == 1) {
					mSearchFragment.loadingView.showEmpty();
				}
			}
		}
	}

	@Override
	public void onError(AsyncBean bean, int errorCode, String errorMsg) {
		// The error view is shown only for the first page. A failure on a later page keeps the
		// list already shown.
		if (pageNum == 1) {
			mSearchFragment.loadingView.showError();
		}
		loadCounter.unlock();
		closeRefrech();
		Log.e("onError", errorCode + errorMsg);
	}

	@Override
	public void onException(AsyncBean bean, int errorCode, String errorMsg) {
		if (pageNum == 1) {
			mSearchFragment.loadingView.showError();
		}
		loadCounter.unlock();
		closeRefrech();
		Log.e("onException", errorCode + errorMsg);
	}

	/**
	 * The "searchFilter" extra holds ";"-separated "key/value" entries, such as
	 * "age/20-30;car/yes". A null intent or an empty extra leaves the current results unchanged.
	 */
	public void refrechData(Intent data) {
        if(data!=null){
            String filterString = data.getStringExtra("searchFilter");
            if(StringUtils.isEmpty(filterString)){
            	return;
            }
            getValue(StringHelper.split(filterString, ";"));
        }
    }
}
