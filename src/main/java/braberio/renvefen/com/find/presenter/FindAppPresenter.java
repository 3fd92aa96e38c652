/*
 * Loads the app list page by page into the activity's recycler view. loadPage sends the page
 * number under a95 with the common phone parameters. On success it remembers that page and
 * replaces the list for page 1 or appends to it for later pages. It also tells the recycler view
 * from b96 whether more can load. loadMore asks for the page after the last one that succeeded, so
 * a failed request leaves page unchanged and the next loadMore asks for the same page again.
 */
package braberio.renvefen.com.find.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.adapter.FindAppAdapter;
import braberio.renvefen.com.find.ui.activity.FindAppActivity;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.AppStoreEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.AppStoreRsp;
import okhttp3.Call;

/**
 * The discover-apps list, a page at a time from the server's app store (a95 the page; the answer's
 * b96 is 1 while further pages follow).
 */
public class FindAppPresenter extends BaseController {

    private final FindAppActivity activity;
    /**
     * The rows the adapter shows, shared by reference with FindAppAdapter, so they are changed in
     * place.
     */
    private final ArrayList<AppStoreEntity> apps = new ArrayList<AppStoreEntity>();
    /**
     * The last page loaded successfully; 0 before any answer, so loadMore before a first load asks
     * for page 1.
     */
    private int page;

    public FindAppPresenter(FindAppActivity activity) {
        this.activity = activity;
    }

    public void loadPage(final int pageNum) {
        // The layout manager and adapter are attached only on the first call; later pages reuse
        // them.
        if (activity.recyclerView.getAdapter() == null) {
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(new FindAppAdapter(apps));
        }
        HashMap<String, String> params = new HashMap<String, String>(PhoneUtils.getCommonMapParams());
        params.put("a95", "" + pageNum);
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("app_store"), 2, params),
                new JsonResponseCallback<AppStoreRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(AppStoreRsp response, int id) {
                        // The loading dialog and the load-more state end for every answer,
                        // successful or not.
                        LoadingDialog.dismiss();
                        activity.recyclerView.loadMoreComplete();
                        if (!response.isSucc()) {
                            ToastUtils.showToast(activity, response.getMsg());
                            return;
                        }
                        page = pageNum;
                        // Page 1 drops the old rows first, so a refresh replaces the list rather
                        // than adding to it.
                        if (pageNum == 1) {
                            apps.clear();
                        }
                        if (response.getBody() != null) {
                            apps.addAll(response.getBody());
                        }
                        activity.recyclerView.getAdapter().notifyDataSetChanged();
                        // b96 is boxed; Integer.valueOf(1).equals is false for null, so a missing
                        // b96 counts as no further pages.
                        activity.recyclerView.setLoadMoreState(false, Integer.valueOf(1).equals(response.getB96()));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list and page stay as they were, and only a toast
                        // tells of the failure.
                        LoadingDialog.dismiss();
                        activity.recyclerView.loadMoreComplete();
                        ToastUtils.showToast(activity, activity.getString(R.string.network_lose));
                    }
                });
    }

    public void loadMore() {
        loadPage(page + 1);
    }
}
