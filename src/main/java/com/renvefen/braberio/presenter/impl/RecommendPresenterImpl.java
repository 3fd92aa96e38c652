/*
 * Drives the recommendation screen of a RecommendFragment. It reads the logged-in user's sex,
 * requests pages of recommended users through UserInfoApi, and passes itself as the callback, so
 * replies arrive in onSuccess, onError or onException. The first reply fills a gallery header and
 * then either a two-column grid (sex "1" or any other value) or a list (sex "2"). Later pages are
 * requested when the grid or list is scrolled to its end, and their rows are appended to the same
 * userNormalData list. The refresh, scroll and reply paths share pageNum, result and the
 * LoadCounter to pick the page and to skip new requests while one is pending. Clicks on the
 * gallery, grid or list open the chosen user's page.
 */
package com.renvefen.braberio.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.UserInfoApi;
import com.renvefen.braberio.api.impl.UserInfoApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.common.LoadCounter;
import com.renvefen.braberio.common.json.DataFieldMap;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.presenter.RecommendPresenter;
import com.renvefen.braberio.ui.activity.LoginActivity;
import com.renvefen.braberio.ui.activity.UserPageActivity;
import com.renvefen.braberio.ui.adpter.BottomInAnimationAdapter;
import com.renvefen.braberio.ui.adpter.RecommendGalleryAdapter;
import com.renvefen.braberio.ui.adpter.RecommendGridAdapter;
import com.renvefen.braberio.ui.adpter.RecommendListAdapter;
import com.renvefen.braberio.ui.fragment.RecommendFragment;
import com.renvefen.braberio.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RecommendPresenterImpl extends RecommendPresenter implements AdapterView.OnItemClickListener {
    /**
     * Sex codes compared against the logged-in user's sex string; each one picks which view shows
     * the results.
     */
    private final static String SEX_MAN = "1";
    private final static String SEX_WOMAN = "2";
    /**
     * viewType values that refrechTouchIcon, goPersonalHomePage and onItemClick use to tell the
     * gallery, the list and the grid apart.
     */
    public final static int IS_GALLERY = 1;
    public final static int IS_LISTVIEW = 2;
    public final static int IS_GRIDVIEW = 3;
    /**
     * False shows results in the grid and true shows them in the list; only sex "2" sets it true,
     * and a sex other than "1" or "2" leaves the previous value in place.
     */
    private boolean boyOrGirl = false;
    /**
     * The next page to request. It starts at 1 and onSuccess advances it, so 1 means no first page
     * has been applied yet and any value above 1 means a reply is appended to the rows already
     * shown.
     */
    int pageNum = 1;
    Context mContext;
    RecommendGalleryAdapter galleryAdapter;
    RecommendGridAdapter gridViewAdapter;
    /**
     * Rows of the grid or list. They are taken from the first page and grown by each later page,
     * and their ids are sent with every later request.
     */
    List<SpecialRecommendation> userNormalData;
    private int pageShowCount;
    /**
     * The firstVisibleItem from the last scroll event, read through getPosition.
     */
    int position;
    /**
     * Gallery rows from the first page; onItemClick ignores every click until this is set.
     */
    private List<SpecialRecommendation> userRecommendData;
    public UserInfoApi recommendIteractor;
    private RecommendListAdapter listViewAdapter;
    private Intent mIntent;
    String userSex;
    /**
     * The last code-200 reply; the scroll listener reads its hasNext.
     */
    public Result result;
    /**
     * Held between a refresh or scroll request and its reply; the initial request in initViewDate
     * does not take it.
     */
    LoadCounter loadCounter;
    private RecommendFragment mRecommendFragment;
    private BottomInAnimationAdapter bottomInAnimationAdapter;

    /**
     * Keeps the fragment's context for intents and string resources, and creates the API client
     * and the counter that the request paths share.
     */
    public RecommendPresenterImpl(RecommendFragment mRecommendFragment) {
        this.mContext = mRecommendFragment.getContext();
        this.mRecommendFragment = mRecommendFragment;
        recommendIteractor = new UserInfoApiImpl();
        loadCounter = new LoadCounter();
    }

    @Override
    public void initViewDate() {
        // Without login info or a sex, the else branch opens LoginActivity and finishes the host
        // activity; the MainEntity event at the end is posted in both cases.
        if (LoginUserInfo.getLogonInfo() != null && LoginUserInfo.getLogonInfo().getSex() != null) {
            userSex = LoginUserInfo.getLogonInfo().getSex() + "";
            // A blank sex also opens the login screen and finishes the host activity.
            if (!goLogin(userSex)) {
                mIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
                AppManager.getAppManager().finishActivity(mRecommendFragment.getActivity());
            }
            if (userSex.equals(SEX_MAN)) {
                boyOrGirl = false;
            } else if (userSex.equals(SEX_WOMAN)) {
                boyOrGirl = true;
            }

            //初始化数据
            recommendIteractor.queryUserInfo(pageNum, Integer.parseInt(userSex), this, null);
            // The first page is requested with no id list; the loading view stays until a callback
            // replaces it with the content or error view.
            mRecommendFragment.loadingLayout.showLoading();

            //设置listView下拉刷新的效果
            mRecommendFragment.listRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refrechData();
                }
            });

            //设置gridview下拉刷新的效果
            mRecommendFragment.gridRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refrechData();
                }
            });
        } else {
            mIntent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(mIntent);
            AppManager.getAppManager().finishActivity(mRecommendFragment.getActivity());
        }

        // Posted after either branch, so subscribers receive it even when the user is sent to
        // login.
        EventBus.getDefault().post(new MainEntity());
    }


    //页面刷新
    @Override
    public void refrechData() {
        // Resetting to 1 makes the success handler treat the reply as a first page and replace the
        // data.
        // Skips the request while another one holds the lock; every callback unlocks it.
        if (!loadCounter.isLoading()) {
            pageNum = 1;
            // Assumes LoginUserInfo still holds login info with a sex, as initViewDate checked.
            userSex = LoginUserInfo.getLogonInfo().getSex() + "";
            recommendIteractor.queryUserInfo(pageNum, Integer.parseInt(userSex), this, null);
            loadCounter.lock();
        }
    }

    @Override
    public void refrechTouchIcon(int viewType, boolean isIsAttention, String mUserId) {
        // Routes the attention change for mUserId to the adapter of the view that raised it; if
        // that view's adapter is not built yet, or viewType is unknown, nothing is changed.
        switch (viewType) {
            case IS_GALLERY:
                if (galleryAdapter != null) {
                    galleryAdapter.updateAttentionFlag(mUserId, isIsAttention);
                }
                break;
            case IS_LISTVIEW:
                if (listViewAdapter != null) {
                    listViewAdapter.updateAttention(mUserId, isIsAttention);
                }
                break;
            case IS_GRIDVIEW:
                if (gridViewAdapter != null) {
                    gridViewAdapter.updateAttention(mUserId, isIsAttention);
                }
                break;
        }
    }

    /**
     * Stops the spinner on whichever refresh layout shows one; called by both error callbacks and
     * by every code-200 reply.
     */
    private void closeRefrech() {
        if (mRecommendFragment.listRefreshLayout.isRefreshing()) {
            mRecommendFragment.listRefreshLayout.setRefreshing(false);
        }
        if (mRecommendFragment.gridRefreshLayout.isRefreshing())
            mRecommendFragment.gridRefreshLayout.setRefreshing(false);
    }

    /***
     * 拼接一段userID
     */
    final String getUserId(List<SpecialRecommendation> user) {
        // Appends each userId followed by a comma, so ids a and b give "a,b,"; the scroll listener
        // sends this string with each later page request.
        String userId = "";
        for (SpecialRecommendation huntUser : user) {
            userId += huntUser.userId + ",";
        }
        return userId;
    }

    /***
     * 判断性别是否有效
     */
    private boolean goLogin(String userSex) {
        // True only for a sex that is non-null and not blank by StringUtils.
        if (userSex == null || StringUtils.isBlank(userSex)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转到用户的页面
     */
    @Override
    public void goPersonalHomePage(String userId, int galleryType) {
        // UserPageActivity receives the id under "userId" and the source view under "viewType",
        // which is one of the IS_ constants.
        mIntent = new Intent(mContext, UserPageActivity.class);
        mIntent.putExtra("userId", userId);
        mIntent.putExtra("viewType", galleryType);
        mContext.startActivity(mIntent);
    }


    /***
     * 分类显示
     *
     * @param specialRecommendationData 后台返回的数据
     */
    private void initAdapterBindData(List<SpecialRecommendation> specialRecommendationData) {
        if (!boyOrGirl) {
            initGridViewAdapter(specialRecommendationData);
        } else {
            initListViewAdapter(specialRecommendationData);
        }
    }

    /**
     * 初始化GridViewAdapter
     */
    private void initGridViewAdapter(List<SpecialRecommendation> specialRecommendationData) {
        // For a later page a redraw is enough, because onSuccess has already appended the new rows
        // to userNormalData, the list this adapter was created with on the first page.
        if (pageNum > 1 && gridViewAdapter != null) {
            gridViewAdapter.notifyDataSetChanged();
        } else {
            // The header count check keeps a refresh from adding the gallery header a second time.
            if (mRecommendFragment.gridView.getHeaderViewsCount() == 0) {
                mRecommendFragment.gridView.addHeaderView(mRecommendFragment.galleryView);//添加轮播头
            }
            mRecommendFragment.gridRefreshLayout.setVisibility(View.VISIBLE);
            mRecommendFragment.gridView.setVisibility(View.VISIBLE);
            // A first page or a refresh builds a new adapter over the new list.
            gridViewAdapter = new RecommendGridAdapter(mContext, specialRecommendationData);
            mRecommendFragment.gridView.setNumColumns(2);
            //透明的点击选择器
            mRecommendFragment.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            mRecommendFragment.gridView.setAdapter(gridViewAdapter);
            mRecommendFragment.gridView.setOnItemClickListener(this);
            // The grid adapter is set first and is then wrapped in BottomInAnimationAdapter, which
            // is attached and set in its place, so the grid ends up showing the wrapper.
            bottomInAnimationAdapter = new BottomInAnimationAdapter(gridViewAdapter);
            bottomInAnimationAdapter.attachTo(mRecommendFragment.gridView);
            mRecommendFragment.gridView.setAdapter(bottomInAnimationAdapter);
            setOnScrollStateChanged(mRecommendFragment.gridView); //设置滚动状态监听
        }
    }

    /**
     * 初始化ListViewAdapter
     */
    private void initListViewAdapter(List<SpecialRecommendation> specialRecommendationData) {
        // Same paging rule as the grid: a later page only notifies the adapter that was built over
        // userNormalData.
        if (pageNum > 1 && listViewAdapter != null) {
            listViewAdapter.notifyDataSetChanged();
        } else {
            if (mRecommendFragment.listView.getHeaderViewsCount() == 0) {
                mRecommendFragment.listView.addHeaderView(mRecommendFragment.galleryView);//添加轮播头
            }
            mRecommendFragment.listRefreshLayout.setVisibility(View.VISIBLE);
            mRecommendFragment.listView.setVisibility(View.VISIBLE);
            mRecommendFragment.listView.setDivider(null);
            listViewAdapter = new RecommendListAdapter(mContext, specialRecommendationData);
            bottomInAnimationAdapter = new BottomInAnimationAdapter(listViewAdapter);
            bottomInAnimationAdapter.attachTo(mRecommendFragment.listView);
            mRecommendFragment.listView.setAdapter(bottomInAnimationAdapter);
            mRecommendFragment.listView.setOnItemClickListener(this);
            //设置滚动状态监听
            setOnScrollStateChanged(mRecommendFragment.listView);
        }
    }

    /***
     * 初始化轮播
     */
    private void initGalleryAdapter(List<SpecialRecommendation> data) {
        // Rebuilt on every first-page reply, so a refresh replaces the gallery contents.
        galleryAdapter = new RecommendGalleryAdapter(mContext, data);
        mRecommendFragment.recommendGallery.setAdapter(galleryAdapter);
        mRecommendFragment.recommendGallery.setOnItemClickListener(this);
        // Starts the gallery on its second item, or on its first when it holds one.
        mRecommendFragment.recommendGallery.setSelection(Math.min(1, galleryAdapter.getCount() - 1));
        mRecommendFragment.recommendGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Marks and redraws the chosen gallery item; the grid is redrawn as well, but the
                // list is not.
                galleryAdapter.setSelectedPosition(position);//选中position
                galleryAdapter.notifyDataSetChanged();
                if (gridViewAdapter != null) {
                    gridViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 设置滚动监听,滚动到底部时加载下一页
     */
    private void setOnScrollStateChanged(AbsListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 不滚动时
                        // Acts only when scrolling stops with the last position in view; getCount
                        // includes the header positions, so this is the last data row.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {// 已经到达底部
                            // A pageNum of 1 means no first page has arrived yet, so only the
                            // no-data toast is shown.
                            if (pageNum == 1) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.has_not_data_tip));
                            } else {
                                // When the last reply had hasNext 0, the no-data toast appears,
                                // and the request below is still sent if none is pending.
                                if (result != null && result.hasNext == 0) {
                                    ToastUtils.showToast(mContext, mContext.getString(R.string.has_not_data_tip));
                                }
                                if (!loadCounter.isLoading()) {
                                    // Asks for pageNum together with the ids of every row loaded
                                    // so far, then holds the lock until a callback releases it.
                                    recommendIteractor.queryUserInfo(pageNum, Integer.parseInt(userSex), RecommendPresenterImpl.this, getUserId(userNormalData));
                                    loadCounter.lock();
                                }
                            }
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滚动中,手指接触时
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 滑动时
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Records the first visible position for getPosition.
                position = firstVisibleItem;
            }
        });
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onError(AsyncBean bean, int code, String data) {
        // Unlocks first so later refresh and scroll requests can go out, then shows the error view
        // and stops any spinner.
        loadCounter.unlock();
        mRecommendFragment.loadingLayout.showError();
        closeRefrech();
        Log.v("------onError", "data" + data);
    }

    @Override
    public void onException(AsyncBean bean, int code, String data) {
        // Handled the same way as onError; data is logged only when present.
        loadCounter.unlock();
        if (data != null)
            Log.v("------onException", "data" + data.toString());
        mRecommendFragment.loadingLayout.showError();
        closeRefrech();
    }

    @Override
    public void onSuccess(AsyncBean bean, Object data) {
        // Unlocks before checking the tag, so a reply for any event releases the counter.
        loadCounter.unlock();
        // Only replies tagged specialRecommendation are parsed; when data is null, only the
        // content view is shown.
        if (ApiParamNames.specialRecommendation.equals(bean.getEvent_tag())) {
            mRecommendFragment.loadingLayout.showContent();
            if (data != null) {
                // Parses the JSON text of data as a Result whose body maps field names to lists of
                // rows, and looks those lists up by DataFieldMap.FIELDS keys.
                Type type = new TypeToken<Result<Map<String, List<SpecialRecommendation>>>>() {
                }.getType();
                Result result = GsonHolder.getGson().fromJson(data.toString(), type);
                // A null parse or any code other than 200 shows the error view and leaves pageNum
                // unchanged.
                if (result != null && result.code == 200) {
                    this.result = result;
                    if (pageNum > 1) {
                        // Also stops a pull-to-refresh that was skipped while this page loaded.
                        closeRefrech();
                        // The rows of a later page, found under the FIELDS entry for "b180", are
                        // appended to userNormalData; an empty body shows the no-data toast
                        // instead.
                        if (result.body != null && ((Map) result.body).size() > 0) {
                            userNormalData.addAll((Collection<? extends SpecialRecommendation>) ((Map) result.body).get(DataFieldMap.FIELDS.get("b180")));
                            initAdapterBindData(userNormalData);
                        } else {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.has_not_data_tip));
                        }
                    } else {
                        closeRefrech();
                        // On a first page a null body ends here with only the toast, so no view or
                        // adapter is touched.
                        mRecommendFragment.listRefreshLayout.setRefreshing(false);
                        if (result.body == null) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.has_not_data_tip));
                            return;
                        }
                        //第一页,拿到两组数据(轮播/列表)
                        userNormalData = (List<SpecialRecommendation>) ((Map) result.body).get(DataFieldMap.FIELDS.get("b180"));
                        userRecommendData = (List<SpecialRecommendation>) ((Map) result.body).get(DataFieldMap.FIELDS.get("b179"));
                        pageShowCount = userNormalData.size();
                        //准备轮播数据并初始化
                        initGalleryAdapter(userRecommendData);
                        //准备列表数据并初始化
                        initAdapterBindData(userNormalData);
                    }
                    // Advances after every code-200 reply except a first page with no body,
                    // including an empty later page, so the
                    // next scroll asks for the following page.
                    pageNum++;
                } else {
                    mRecommendFragment.loadingLayout.showError();
                    Log.v("data", "data is null---");
                }
            }
        }
    }

    //+++++++++++++++++++++++++++++++++++++++++++++++
    //+++++++++++++++Item Click Listener++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored until a first page has set the gallery rows.
        if (userRecommendData != null) {
            // Position offsets differ per view: the list subtracts 1 and the grid subtracts 2 to
            // skip the header positions in front of userNormalData's rows, while the gallery
            // indexes userRecommendData directly. For example, grid position 2 opens
            // userNormalData.get(0).
            switch (parent.getId()) {
                case R.id.recommend_listview:
                    goPersonalHomePage(userNormalData.get(position - 1).userId, IS_LISTVIEW);
                    break;
                case R.id.recommend_gallery:
                    goPersonalHomePage(userRecommendData.get(position).userId, IS_GALLERY);
                    break;
                case R.id.recommend_gridview:
                    goPersonalHomePage(userNormalData.get(position - 2).userId, IS_GRIDVIEW);
                    break;
            }
        }
    }
}
