package com.renvefen.braberio.presenter.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.VipApi;
import com.renvefen.braberio.api.impl.VerificationRequest;
import com.renvefen.entity.http.Result;
import braberio.renvefen.com.httpclient.entity.VipInfo;
import braberio.renvefen.com.httpclient.entity.VipPackageEntity;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.presenter.OpenMessageMonthPresenter;
import com.renvefen.braberio.ui.activity.MessageMonthActivity;
import com.renvefen.braberio.ui.adpter.VipInfoAdapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Presenter for the message-month page. It loads one package list into monthPayList and drives
 * loadingLayout between loading, content and error.
 */
public class OpenMessageMonthPresenterImpl extends OpenMessageMonthPresenter {
    private MessageMonthActivity mActivity;
    private VipApi vipPackageIteractor;
    private VipInfoAdapter adapter;
    List<VipInfo> vipInfoList;

    public OpenMessageMonthPresenterImpl(MessageMonthActivity messageMonthActivity) {
        this.mActivity = messageMonthActivity;
        this.vipPackageIteractor = new VerificationRequest();

    }

    @Override
    public void initPayItems() {
        // Loading is shown first; onSuccess, onError or onException replaces it with content or
        // error.
        mActivity.loadingLayout.showLoading();
        vipPackageIteractor.queryVipPrivilege(2, this);
    }

    @Override
    public void initViewDate() {
        initPayItems();
    }

    @Override
    public void onSuccess(AsyncBean bean, Object obj) {
        // Responses with any other event tag are ignored, so the page stays in the loading state.
        if (bean.getEvent_tag().equals(ApiParamNames.vipPackage)) {
            if (obj != null) {
                Type objType = new TypeToken<Result<List<VipPackageEntity>>>() {
                }.getType();
                Result<List<VipPackageEntity>> result = GsonHolder.getGson().fromJson(obj.toString(), objType);
                if (result != null && result.code == 200) {
                    List<VipPackageEntity> list = result.body;
                    if (list != null && list.size() > 0) {
                        // Each pass overwrites vipInfoList, so only the last package's list is
                        // shown.
                        for (VipPackageEntity vipPackageInfo : list) {
                            vipInfoList = vipPackageInfo.list;
                        }
                    }
                    // If the body is empty, vipInfoList keeps its earlier value, which is null on
                    // the first load.
                    adapter = new VipInfoAdapter(mActivity, vipInfoList);
                    mActivity.monthPayList.setAdapter(adapter);
                    setListViewHeightBasedOnChildren(mActivity.monthPayList);
                    mActivity.loadingLayout.showContent();
                } else {

                    mActivity.loadingLayout.showError();
                }
            } else {
                mActivity.loadingLayout.showError();
            }
        }
    }

    @Override
    public void toBuy() {

    }

    @Override
    public void onError(AsyncBean bean, int code, String msg) {
        mActivity.loadingLayout.showError();
    }

    @Override
    public void onException(AsyncBean bean, int code, String msg) {
        mActivity.loadingLayout.showError();
    }

    /**
     * Sets the ListView height to the sum of its rows and dividers so every row shows without
     * internal scrolling. For example, 3 rows of 100px with a 2px divider give 300 + 2 × 2 = 304.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {

            return;

        }

        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()是数据的个数

            View listItem = listAdapter.getView(i, null, listView);

            // A measure spec of 0 is UNSPECIFIED with size 0, so each row measures to its own
            // wanted size.
            listItem.measure(0, 0); // 计算子项视图的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符的高度

        // params.height设置ListView完全显示需要的高度

        listView.setLayoutParams(params);

    }
}
