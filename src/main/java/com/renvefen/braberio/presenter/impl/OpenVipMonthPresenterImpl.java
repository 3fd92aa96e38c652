package com.renvefen.braberio.presenter.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.VipApi;
import com.renvefen.braberio.api.impl.VerificationRequest;
import com.renvefen.entity.http.Result;
import braberio.renvefen.com.httpclient.entity.VipCode;
import braberio.renvefen.com.httpclient.entity.VipInfo;
import braberio.renvefen.com.httpclient.entity.VipPackageEntity;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.presenter.OpenVipMonthPresenter;
import com.renvefen.braberio.ui.activity.VipMonthActivity;
import com.renvefen.braberio.ui.adpter.VipCodeAdapter;
import com.renvefen.braberio.ui.adpter.VipInfoAdapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Presenter for the VIP-month page. It fires three requests: the package list, answered in this
 * object's callbacks, and two code lists, answered in their own listeners.
 */
public class OpenVipMonthPresenterImpl extends OpenVipMonthPresenter {
    VipMonthActivity mActivity;
    private VipApi vipPackageIteractor;
    List<VipInfo> vipInfoList;
    private VipInfoAdapter adapter;
    VipCodeAdapter codeAdapter;


    public OpenVipMonthPresenterImpl(VipMonthActivity vipMonthActivity) {
        this.mActivity = vipMonthActivity;
        this.vipPackageIteractor = new VerificationRequest();
    }


    /**
     * Loads the queryVip code list into privilege1ListView. An empty list leaves the view
     * untouched. A non-200 result with a non-blank msg is shown as a toast. Errors and exceptions
     * are ignored.
     */
    public void getCode() {
        vipPackageIteractor.queryVip(new BaseLoadedListener() {
            @Override
            public void onSuccess(AsyncBean bean, Object obj) {
                Type objType = new TypeToken<Result<List<VipCode>>>() {
                }.getType();
                Result<List<VipCode>> result = GsonHolder.getGson().fromJson(obj.toString(), objType);
                if (result != null && result.code == 200) {
                    List<VipCode> list = result.body;
                    if (list != null && list.size() > 0) {
                        // codeAdapter is shared with getNlCode, so it ends up holding whichever
                        // adapter was created last. Each list view keeps its own adapter.
                        codeAdapter = new VipCodeAdapter(mActivity, list);
                        mActivity.privilege1ListView.setAdapter(codeAdapter);
                        setListViewHeightBasedOnChildren(mActivity.privilege1ListView);
                    }
                } else {
                    if (result != null && !StringUtils.isBlank(result.msg)) {
                        mActivity.showToast(result.msg);
                    }
                }
            }

            @Override
            public void onError(AsyncBean bean, int code, String msg) {

            }

            @Override
            public void onException(AsyncBean bean, int code, String msg) {

            }
        });
    }

    /**
     * Same flow as getCode, but it uses payVip and fills privilege2ListView.
     */
    public void getNlCode() {
        vipPackageIteractor.payVip(new BaseLoadedListener() {
            @Override
            public void onSuccess(AsyncBean bean, Object obj) {
                Type objType = new TypeToken<Result<List<VipCode>>>() {
                }.getType();
                Result<List<VipCode>> result = GsonHolder.getGson().fromJson(obj.toString(), objType);
                if (result != null && result.code == 200) {
                    List<VipCode> list = result.body;
                    if (list != null && list.size() > 0) {
                        codeAdapter = new VipCodeAdapter(mActivity, list);
                        mActivity.privilege2ListView.setAdapter(codeAdapter);
                        setListViewHeightBasedOnChildren(mActivity.privilege2ListView);
                    }
                } else {
                    if (result != null && !StringUtils.isBlank(result.msg)) {
                        mActivity.showToast(result.msg);
                    }
                }
            }

            @Override
            public void onError(AsyncBean bean, int code, String msg) {

            }

            @Override
            public void onException(AsyncBean bean, int code, String msg) {

            }
        });
    }

    @Override
    public void initPayItems() {
        // Only the package request passes this presenter as listener, so only its reply moves
        // loadingLayout out of loading. The two code lists never change the loading state.
        vipPackageIteractor.queryVipPrivilege(1, this);
        getCode();
        getNlCode();
        mActivity.loadingLayout.showLoading();
    }

    @Override
    public void initViewDate() {
        initPayItems();
    }

    @Override
    public void onSuccess(AsyncBean bean, Object obj) {
        // A null body or another event tag does nothing, so the loading state stays on screen.
        if (obj != null && bean.getEvent_tag().equals(ApiParamNames.vipPackage)) {
            Type objType = new TypeToken<Result<List<VipPackageEntity>>>() {
            }.getType();
            Result<List<VipPackageEntity>> result = GsonHolder.getGson().fromJson(obj.toString(), objType);
            if (result != null && result.code == 200) {
                mActivity.loadingLayout.showContent();
                List<VipPackageEntity> list = result.body;
                if (list != null && list.size() > 0) {
                    // Each pass overwrites vipInfoList, so only the last package's list reaches
                    // the adapter. An empty body keeps the earlier value, which is null at first.
                    for (VipPackageEntity vipPackageInfo : list) {
                        vipInfoList = vipPackageInfo.list;
                    }
                }
                adapter = new VipInfoAdapter(mActivity, vipInfoList);
                mActivity.payListView.setAdapter(adapter);
                setListViewHeightBasedOnChildren(mActivity.payListView);
            } else {
                mActivity.loadingLayout.showError();
            }
        }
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
     * Sets the ListView height to the sum of its rows and dividers. For example, 4 rows of 80px
     * with a 1px divider give 320 + 1 × 3 = 323.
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
