/*
 * Loads, pages and shows a list of users on a screen that runs in one of three modes, chosen by
 * the FOCUS_PAGER_DATA intent extra (default 1). Modes 1 and 2 request through loadList with that
 * mode number, and any other mode requests through deleteById; each call passes a page number and
 * this presenter as the callback. Responses tagged attentionQuery or recentVisitorsQuery either
 * start a fresh adapter or are appended to the list shown, and the server's hasNext turns pull-up
 * loading on or off. A pull-down refresh clears the list, so the next response replaces it.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.presenter.PersonFocusPresenter;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;
import com.renvefen.braberio.ui.activity.PersonFocusActivity;
import com.renvefen.braberio.ui.adpter.BottomInAnimationAdapter;
import com.renvefen.braberio.ui.adpter.FocusAdapter;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersonFocusPresenterImpl extends PersonFocusPresenter implements View.OnClickListener {

    private RemoteRequestApi personIteractor;
    private PersonFocusActivity mActivity;

    private FocusAdapter mFocusAdapter;  //列表的适配器
    private BottomInAnimationAdapter bottomInAnimationAdapter;//动画
    private List<UserInfo> userInfosList;//获取数据的集合


    /**
     * Screen mode read from the intent. Values 1 and 2 are passed to loadList as the list type,
     * and any other value makes requests go through deleteById.
     */
    public int page;//获取传过来的值
    /**
     * Copied from each successful response: 0 turns load-more off, and any other value turns it
     * on.
     */
    public int hasNext;//是否有下一页

    /**
     * Last page number the server reported, so the next load-more asks for pagNum + 1.
     */
    private int pagNum=1;//当前页码,默认从1开始
    /**
     * Set when a load-more request is sent and cleared at the start of every callback, so a failed
     * request does not block later load-more calls.
     */
    private boolean isLoadingMore;

    public PersonFocusPresenterImpl(PersonFocusActivity activity) {
        this.mActivity = activity;

        personIteractor = new MiscApiImpl();


    }

    @Override
    public void initViewDate() {

        // The loading view stays until a response switches it to content or to the error view.
        mActivity.loadingLayout.showLoading();
        // Without an intent, no request is made and the refresh listeners are not installed, so
        // the loading view remains. The action button is wired either way.
        if (mActivity.getIntent() != null) {
            page = mActivity.getIntent().getIntExtra("FOCUS_PAGER_DATA", 1);

            if (page == 1) {

                personIteractor.loadList(1,pagNum,this);

            } else if (page == 2) {

                personIteractor.loadList(2,pagNum,this);

            } else {

                personIteractor.deleteById(pagNum,this);

            }

            initListViewRefreshListener();

        }
        mActivity.actionButton.setOnClickListener(this);


    }


    @Override
    public int getCurrentPage() {
        return page;
    }

    /**
     * Example: after the first page returns pageNum 1, this asks for page 2; when that returns
     * pageNum 2, the next call asks for 3. Calls made while an earlier one is still pending are
     * dropped.
     */
    public void loadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        if (page == 1) {

            personIteractor.loadList(1, pagNum+1,this);

        } else if (page == 2) {

            personIteractor.loadList(2, pagNum+1,this);

        } else {

            personIteractor.deleteById(pagNum+1, this);

        }
    }

    /**
     * Clearing userInfosList makes the next successful response build a new adapter instead of
     * appending. Page 1 is requested directly, and isLoadingMore is left as it is.
     */
    public void Refresh(){
        userInfosList=null;
        if (page == 1) {

            personIteractor.loadList(1, 1,this);

        } else if (page == 2) {

            personIteractor.loadList(2, 1,this);

        } else {

            personIteractor.deleteById(1, this);

        }
    }

    public void initListViewRefreshListener() {

        mActivity.refreshLayout.setLoadMore(true);    //允许加载数据

        mActivity.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {

                Refresh();//下拉刷新

                // The spinner is closed after a fixed second, whether or not the response has
                // arrived; the rows themselves change only when onSuccess runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        materialRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }


            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {

                loadMore();

                // Same fixed one-second close as for refresh, this time for the load-more footer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        materialRefreshLayout.finishRefreshLoadMore();
                    }
                }, 1000);
            }

        });
    }


    /**
     * Get上来的所有数据做处理
     *
     * @param asyncBean
     * @param obj
     */
    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        // Cleared first so that any response, even one with a tag this method ignores, frees the
        // next load-more.
        isLoadingMore = false;

        if (asyncBean.getEvent_tag().equals(ApiParamNames.attentionQuery)) {//我关注的和关注我的

            if (obj != null) {

                Type type = new TypeToken<Result<List<UserInfo>>>() {
                }.getType();
                // The raw response text is parsed as a Result that wraps a list of UserInfo.
                Result<List<UserInfo>> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                List<UserInfo> resultList = null;
                resultList = new ArrayList<UserInfo>();
                if (result != null && result.code == 200) {

                    mActivity.loadingLayout.showContent();

                    // pagNum and hasNext come from the server, so load-more continues from the
                    // page it reports.
                    pagNum = result.pageNum;
                    hasNext = result.hasNext;
                  resultList= result.body;

                    // A null list means this is the first page or a refresh, and the body becomes
                    // the list. Otherwise the page is appended below the rows already shown.
                    if (userInfosList == null) {

                        userInfosList = new ArrayList<UserInfo>();
                        userInfosList= resultList;

                        // An empty first page removes any adapter and shows the empty view with
                        // images and button text for mode 1 or 2. In any other mode, only the
                        // adapter is removed here.
                        if (userInfosList.size() == 0) {

                            mFocusAdapter = null;
                            mActivity.focusListView.setAdapter(null);
                            if (page == 1) {
                                mActivity.bgImage.setImageResource(R.mipmap.ifocus_bg);
                                mActivity.tvBgImage.setImageResource(R.mipmap.ifocus_tvbg);
                                mActivity.actionButton.setText(mActivity.getResources().getString(R.string.focus_btu_text));
                                mActivity.focusListView.setEmptyView(mActivity.emptyView);
                            }

                            if (page == 2) {

                                mActivity.bgImage.setImageResource(R.mipmap.focusme);
                                mActivity.tvBgImage.setImageResource(R.mipmap.focusme_tvbg);
                                mActivity.actionButton.setText(mActivity.getResources().getString(R.string.focus_btu_text));
                                mActivity.focusListView.setEmptyView(mActivity.emptyView);

                            }


                        } else {

                            // The mode number goes into FocusAdapter, and the list itself holds
                            // the BottomInAnimationAdapter that wraps it.
                            if (page == 1) {

                                mFocusAdapter = new FocusAdapter(mActivity, userInfosList, 1);


                            }

                            if (page == 2) {

                                mFocusAdapter = new FocusAdapter(mActivity, userInfosList, 2);

                            }

                            bottomInAnimationAdapter = new BottomInAnimationAdapter(mFocusAdapter);
                            bottomInAnimationAdapter.setListView(mActivity.focusListView);
                            mActivity.focusListView.setAdapter(bottomInAnimationAdapter);
                        }

                    } else {

                        userInfosList.addAll(resultList);
                        // After an empty first page mFocusAdapter is null, so appended rows reach
                        // no adapter.
                        if (mFocusAdapter != null) {
                            mFocusAdapter.notifyDataSetChanged();
                        }

                    }

                    // A hasNext of 0 means there is no further page, so pull-up loading is turned
                    // off.
                    if (hasNext == 0) {
                        mActivity.refreshLayout.setLoadMore(false);
                    } else {
                        mActivity.refreshLayout.setLoadMore(true);
                    }

                } else {//后台数据错误,显示错误页面
                    // A response that is not code 200, or cannot be parsed, shows the server
                    // message when one is present and then the error view.
                    if (result != null&&!StringUtils.isBlank(result.msg)) {
                        mActivity.showToast(result.msg);
                    }
                    mActivity.loadingLayout.showError();
                }
            }
        }

        // Same flow as the block above, with three differences: a blank body is skipped, an empty
        // first page always gets the visitors image and button text, and rows use adapter mode 3.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.recentVisitorsQuery)) {

            if (obj != null && !StringUtils.isBlank(obj.toString())) {

                Type type = new TypeToken<Result<List<UserInfo>>>() {
                }.getType();
                Result<List<UserInfo>> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                List<UserInfo> resultList = null;
                resultList = new ArrayList<UserInfo>();
                if (result != null && result.code == 200) {

                    mActivity.loadingLayout.showContent();
                    resultList =  result.body;
                    pagNum = result.pageNum;
                    hasNext = result.hasNext;
                    if (userInfosList == null) {

                        userInfosList = new ArrayList<UserInfo>();
                        userInfosList = resultList;

                        if (userInfosList.size() == 0) {

                            mFocusAdapter = null;
                            mActivity.focusListView.setAdapter(null);
                            mActivity.bgImage.setImageResource(R.mipmap.visitors_me);
                            mActivity.actionButton.setText(mActivity.getResources().getString(R.string.visitors_btu_text));
                            mActivity.focusListView.setEmptyView(mActivity.emptyView);
                        } else {

                            mFocusAdapter = new FocusAdapter(mActivity, userInfosList, 3);
                            bottomInAnimationAdapter = new BottomInAnimationAdapter(mFocusAdapter);
                            bottomInAnimationAdapter.setListView(mActivity.focusListView);
                            mActivity.focusListView.setAdapter(bottomInAnimationAdapter);

                        }


                    } else {

                        userInfosList.addAll(resultList);
                        if (mFocusAdapter != null) {
                            mFocusAdapter.notifyDataSetChanged();
                        }

                    }

                    if (hasNext == 0) {
                        mActivity.refreshLayout.setLoadMore(false);
                    } else {
                        mActivity.refreshLayout.setLoadMore(true);
                    }
                } else {

                    if (result != null&&!StringUtils.isBlank(result.msg)) {
                        mActivity.showToast(result.msg);
                    }
                    mActivity.loadingLayout.showError();
                }
            }
        }
    }


    /**
     * 异常 请求错误
     *
     * @param asyncBean
     * @param ex
     * @param errMessage
     */
    @Override
    public void onError(AsyncBean asyncBean, int ex, String errMessage) {
        // Shows a toast only for the two known tags, but switches to the error view for any failed
        // request.
        isLoadingMore = false;
        if (asyncBean.getEvent_tag().equals(ApiParamNames.attentionQuery)) {

            mActivity.showToast(mActivity.getString(R.string.getdata_err));

        }
        if (asyncBean.getEvent_tag().equals(ApiParamNames.recentVisitorsQuery)) {

            mActivity.showToast(mActivity.getString(R.string.getdata_err));
        }
        mActivity.loadingLayout.showError();

    }
    /**
     * @param asyncBean
     * @param ex
     * @param errMessage
     */
    @Override
    public void onException(AsyncBean asyncBean, int ex, String errMessage) {
        // Handled the same way as onError: the load-more guard is cleared, a toast is shown for
        // the two known tags, and the error view is always shown.
        isLoadingMore = false;

        if (asyncBean.getEvent_tag().equals(ApiParamNames.attentionQuery)) {

            mActivity.showToast(mActivity.getString(R.string.getdata_err));

        }
        if (asyncBean.getEvent_tag().equals(ApiParamNames.recentVisitorsQuery)) {

            mActivity.showToast(mActivity.getString(R.string.getdata_err));
        }
        mActivity.loadingLayout.showError();

    }



    /**
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Modes 1 and 2 pass a MainEntity with intent type 1 on the EventBus and close this screen. Any
        // other mode opens PersonAlbumActivity for the logged-in user with IS_ADD set to true.
        if(v.getId()==R.id.focus_default_tv){

            if (page == 1 || page == 2) {

            MainEntity mainEntity=new MainEntity();
            mainEntity.setIntentType(1);
                EventBus.getDefault().post(mainEntity);

                mActivity.finish();

            } else {
                Bundle bundle = new Bundle();

                bundle.putString("PERSON_ID", LoginUserInfo.getUserId());
                bundle.putBoolean("IS_ADD", true);

                mActivity.toNext(PersonAlbumActivity.class, bundle);
            }

        }


    }
}
